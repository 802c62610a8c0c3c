package com.nordetor.ser.presentation.screens.home.mivira.bulletines

import android.os.Parcel
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.presentation.SERState
import com.nordetor.ser.presentation.entities.bulletin.BulletinEntity

/**
 * The states of the daily bulletins: the list (with the ad slot it was given), its failure, and the
 * player playing or pausing the bulletin of a title. Not written to a Parcel: a restored screen
 * reloads them.
 */
sealed class BulletinState : SERState() {
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    data class Bulletines(val bulletines: List<BulletinEntity>, val ad: AdvertismentEntity) : BulletinState()

    object BulletinesFailure : BulletinState()

    data class PlayState(val title: String, val isPlaying: Boolean) : BulletinState()

    data class PauseState(val title: String, val isPlaying: Boolean) : BulletinState()
}
