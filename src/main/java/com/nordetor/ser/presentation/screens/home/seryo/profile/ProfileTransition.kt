/*
 * Lists the navigation and feedback events passed from the view model to the fragment;
 * handleTransition maps each one to a navigation, an intent or a toast.
 */
package com.nordetor.ser.presentation.screens.home.seryo.profile

import app.presentation.register.ScreenTransition

sealed class ProfileTransition : ScreenTransition.Success() {
    object NavigateBack : ProfileTransition()
    object NavigateAction : ProfileTransition()
    data class OpenUrl(val url: String = "") : ProfileTransition()
    object NavigateOther : ProfileTransition()
    object GoBack : ProfileTransition()
    object ShowError : ProfileTransition()
}
