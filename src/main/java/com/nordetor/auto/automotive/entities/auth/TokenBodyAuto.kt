/*
 * Pairs a username with a password as one immutable value that code shrinking keeps.
 */
package com.nordetor.auto.automotive.entities.auth

import androidx.annotation.Keep

@Keep
data class TokenBodyAuto(
        val username: String,
        val password: String
)
