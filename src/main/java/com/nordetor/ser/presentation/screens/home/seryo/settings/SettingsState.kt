/*
 * Models the settings screen's states as a sealed family whose cases each wrap one value (a
 * station, a flag or a size) in a Parcelable data class. The view model keeps each case in its own
 * LiveData, so a change to one case leaves the others as they were.
 */
package com.nordetor.ser.presentation.screens.home.seryo.settings

import android.os.Parcelable
import com.nordetor.ser.presentation.SERState
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.parcelize.Parcelize

sealed class SettingsState  : SERState() {

    @Parcelize
    data class Direct(val radiostation: RadioStationEntity) : SettingsState(), Parcelable

    @Parcelize
    data class DidomiShowed(val showedDidomi : Boolean): SettingsState(), Parcelable

    @Parcelize
    data class AutoPlay(val enable : Boolean): SettingsState(), Parcelable

    @Parcelize
    data class OnlyWifi(val enable : Boolean): SettingsState(), Parcelable

    @Parcelize
    data class ConfirmBeforeDownload(val enable : Boolean): SettingsState(), Parcelable

    /**
     * Holds the size as a String, unlike the Long maximum the view model keeps.
     */
    @Parcelize
    data class MaximumMemorySize(val size: String) : SettingsState(), Parcelable
}

/* The settings screen's names for the states' values. */
val SettingsState.Direct.radioStation get() = radiostation
val SettingsState.AutoPlay.enabled get() = enable
val SettingsState.OnlyWifi.enabled get() = enable
val SettingsState.ConfirmBeforeDownload.enabled get() = enable
