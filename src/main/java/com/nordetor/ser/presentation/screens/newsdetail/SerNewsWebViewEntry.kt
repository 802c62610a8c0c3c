package com.nordetor.ser.presentation.screens.newsdetail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the news web view opens: a page by its url.
 */
sealed class SerNewsWebViewEntry : Parcelable {
    @Parcelize
    data class SerNewUrl(val url: String) : SerNewsWebViewEntry()
}
