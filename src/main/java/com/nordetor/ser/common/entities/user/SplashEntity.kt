package com.nordetor.ser.common.entities.user

/**
 * The splash ad: the image shown on the splash screen and the confirmation to send back once it
 * was shown (empty when none is needed).
 */
data class SplashEntity(
    val image: String = "",
    val confirmation: String = "",
)
