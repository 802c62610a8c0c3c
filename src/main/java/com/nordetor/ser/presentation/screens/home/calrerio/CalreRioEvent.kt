/*
 * Sealed set of events for the calre-rio screen, each a ScreenTransition.Success, so a when over
 * them can be exhaustive.
 */
package com.nordetor.ser.presentation.screens.home.calrerio

import app.presentation.register.ScreenTransition
import com.nordetor.ser.presentation.entities.CoverAudioCardVO

sealed class CalreRioEvent : ScreenTransition.Success() {
    data class UpdateAudioTime(val audio: CoverAudioCardVO, val audioPosition: Int) : CalreRioEvent()

    data class FavouriteMessage(val message: Int) : CalreRioEvent()
    data class OpenExternalPodcast(val url: String): CalreRioEvent()

    data object RefreshHome : CalreRioEvent()

    data class StationSelector(val skipLogin: Boolean = true, val allowBack: Boolean) : CalreRioEvent()

    /**
     * Loading() with no argument means hide, since show defaults to false.
     */
    data class Loading(val show: Boolean = false) : CalreRioEvent()
}
