package com.nordetor.ser.presentation.screens.home

import android.os.Bundle
import android.os.Parcel
import com.nordetor.ser.common.entities.MenuInterestEntity
import com.nordetor.ser.presentation.SERState
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/**
 * States of the home shell: the drawer's favourite stations and interests, the first-run flags,
 * and the cue / time-of-day bundles for the sync banner. They are rebuilt on each start, so
 * nothing is written to a parcel.
 */
sealed class HomeState : SERState() {
    class FavouriteStationsState(val stations: List<RadioStationEntity>) : HomeState()
    object EmptyFavouriteStations : HomeState()
    object EmptyInterestList : HomeState()
    class InitialState(val showTutorial: Boolean, val playOnInit: Boolean) : HomeState()
    class InterestState(val interests: List<MenuInterestEntity>) : HomeState()
    class Cue(val cuePoint: Bundle) : HomeState()
    class Tod(val data: Bundle) : HomeState()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0
}
