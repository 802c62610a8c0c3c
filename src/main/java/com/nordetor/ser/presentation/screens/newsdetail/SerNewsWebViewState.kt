package com.nordetor.ser.presentation.screens.newsdetail

import com.nordetor.ser.presentation.SERState
import kotlinx.parcelize.Parcelize

sealed class SerNewsWebViewState : SERState() {
    /** The page the news web view shows. */
    @Parcelize
    data class SerNewsWebView(var url: String = "") : SerNewsWebViewState()
}
