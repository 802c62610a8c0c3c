package com.nordetor.ser.presentation.screens.home

import app.presentation.register.ScreenTransition
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/**
 * One-shot events of the home shell, posted on HomeViewModel.events and handled by
 * HomeActivity.onContentTransition.
 */
sealed class HomeTransition : ScreenTransition.Success() {
    object OpenPrograms : HomeTransition()
    class OpenStationPrograms(val station: RadioStationEntity) : HomeTransition()
    object OpenDaily : HomeTransition()
    class PlayerVisibility(val visible: Boolean) : HomeTransition()
    object ExpandPlayer : HomeTransition()
    object CollapsePlayer : HomeTransition()
    object EnableAutoExpand : HomeTransition()
    object OpenAlternativeHome : HomeTransition()
    class ShowOnboarding : HomeTransition()
}

// Groups of the same events under the names their senders use; all of them reach the activity.

// Drawer actions: its rows "Boletines" (the daily bulletins) and "Todos los programas".
sealed class HomeAction : HomeTransition() {
    companion object {
        val OpenNewsletters get() = HomeTransition.OpenDaily
        val ShowAllPrograms get() = HomeTransition.OpenPrograms
    }
}

// Player state shown by the shell.
sealed class HomeEvents : HomeTransition() {
    class ShowSpinner(val show: Boolean) : HomeEvents()

    companion object {
        /** The drawer's favourite station: that station's programmes. */
        fun RadioStationSelected(station: RadioStationEntity) = HomeTransition.OpenStationPrograms(station)
    }
}

// Sync banner steps: a cue point or ad bundle arrived (ShowCue / ShowAd), then playback goes on
// (Start / Proceed).
sealed class HomeEvent : HomeTransition() {
    object ShowCue : HomeEvent()
    object ShowAd : HomeEvent()
    object Start : HomeEvent()
    object Proceed : HomeEvent()

    companion object {
        /** The cover's local podcasts of a favourite station: that station's programmes. */
        fun OpenLocalPodcasts(station: RadioStationEntity) = HomeTransition.OpenStationPrograms(station)
    }
}

// Effects on the screens' data.
sealed class HomeNavigationEffects : HomeTransition() {
    object ResetLiveData : HomeNavigationEffects()
}
