/*
 * Lists the seven outcomes FakeSplashFragment.onContent reacts to. Five are payload-free objects
 * for navigation, errors and consent readiness. Two are data classes: one carries a podcast list
 * for offline mode, and one carries the SplashEntity whose image is loaded.
 */
package com.nordetor.ser.presentation.screens.fakeSplash

import app.presentation.register.ScreenTransition
import com.nordetor.ser.common.entities.user.SplashEntity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewEntry

sealed class FakeSplashTransition : ScreenTransition.Success() {

    object WelcomeNavigation : FakeSplashTransition()

    object HomeNavigation : FakeSplashTransition()

    object AnonymousLoginError : FakeSplashTransition()

    object DidomiReady : FakeSplashTransition()

    object UnexpectedErrorTransition : FakeSplashTransition()

    data class OfflineMode(val value: PodcastListViewEntry.PodcastList) : FakeSplashTransition()

    data class SplashAds(val value: SplashEntity) : FakeSplashTransition()

}
