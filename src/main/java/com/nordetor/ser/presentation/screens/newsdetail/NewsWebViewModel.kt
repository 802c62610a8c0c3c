/*
 * Keeps the news web view screen's state: one LiveData, added to the base class's observables when
 * the model is built, and a lazily supplied state object; this screen's view tracking is switched
 * off.
 */
package com.nordetor.ser.presentation.screens.newsdetail

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.home.audio.DispatchingSupplier
import events.NewsWebEvent
import app.presentation.register.BaseViewModel

class NewsWebViewModel(analytics: AnalyticsManager) : BaseViewModel<SerNewsWebViewState, NewsWebEvent>(analytics) {

    override fun shouldTrackScreen(): Boolean = false

    val webViewLiveData = MutableLiveData<SerNewsWebViewState.SerNewsWebView>()

    /** The web view's state, as the first commit's supplier (DispatchingSupplier kind 3) gives it. */
    private fun viewState() = lazy { DispatchingSupplier(this, 3)() as SerNewsWebViewState.SerNewsWebView }

    private val webViewState: SerNewsWebViewState.SerNewsWebView by viewState()

    init {
        // Added in init, so the list holds it before any other call on this model.
        observables.add(webViewLiveData)
    }

}
