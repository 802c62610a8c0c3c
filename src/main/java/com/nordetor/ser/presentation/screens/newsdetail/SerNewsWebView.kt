/*
 * Reads its SerNewUrl argument and puts it into the view model's web view state. renderState then
 * loads that url into the web view, and the screen reacts to no events.
 */
package com.nordetor.ser.presentation.screens.newsdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FragmentSerNewsWebViewBinding
import app.presentation.register.BaseFragment
import app.ui.actions.ViewClickListener
import events.NewsWebEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A page a news detail links to (its special content), shown in a web view; the close button goes
 * back to the news.
 */
class SerNewsWebView : BaseFragment<SerNewsWebViewState, NewsWebEvent, FragmentSerNewsWebViewBinding>() {

    override val viewModel: NewsWebViewModel by viewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSerNewsWebViewBinding
        get() = FragmentSerNewsWebViewBinding::inflate

    override fun initView() {
        // Kind 3 of the shared ViewClickListener handles the close button.
        binding?.btnClose?.setOnClickListener(ViewClickListener(this, 3))
        // Requires an "entryArg" of type SerNewUrl; without one getParcelable returns null and the
        // cast throws.
        val entry = requireArguments().getParcelable<SerNewsWebViewEntry>("entryArg") as SerNewsWebViewEntry.SerNewUrl
        // The url reaches the web view through this state and renderState, not by a direct load.
        viewModel.webViewLiveData.value = SerNewsWebViewState.SerNewsWebView(entry.url)
    }

    override fun renderState(state: SerNewsWebViewState) {
        when (state) {
            is SerNewsWebViewState.SerNewsWebView -> binding?.webView?.loadUrl(state.url)
        }
    }

    /**
     * Left empty, because no news web event changes this screen.
     */
    override fun onContent(transition: NewsWebEvent) {
    }
}
