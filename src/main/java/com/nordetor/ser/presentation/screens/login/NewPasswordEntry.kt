package com.nordetor.ser.presentation.screens.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The three values of a "modcontrasena?e=&c=&k=" link: the user's e-mail, the reset token and
 * the user key.
 */
@Parcelize
data class NewPasswordEntry(
    val email: String,
    val token: String,
    val keyuser: String
) : Parcelable
