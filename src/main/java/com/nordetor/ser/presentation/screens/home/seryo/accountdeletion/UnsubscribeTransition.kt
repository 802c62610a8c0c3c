/*
 * These are the events the unsubscribe screen handles. NoUnsubscribeText toggles the rows by
 * subscription status, four cases carry a URL to open externally, and ErrorMessage shows the error
 * banner.
 */
package com.nordetor.ser.presentation.screens.home.seryo.accountdeletion

import app.presentation.register.ScreenTransition

sealed class UnsubscribeTransition: ScreenTransition.Success() {

    data class NoUnsubscribeText(val isSubscribed: Boolean): UnsubscribeTransition()

    data class ProductsNordetor(val url: String = ""): UnsubscribeTransition()

    data class MyPerfilFile(val url: String = ""): UnsubscribeTransition()

    data class CommercialCommunications(val url: String = ""): UnsubscribeTransition()

    data class NewsLetterProfile(val url: String = ""): UnsubscribeTransition()

    object ErrorMessage: UnsubscribeTransition()
}
