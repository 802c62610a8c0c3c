package com.nordetor.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.adinfo.AdInfo
import app.callbacks2.DispatchLambda
import app.callbacks2.DispatchingCallback2
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import slots.AdSlot

/**
 * The container at the bottom of a screen that holds its sticky ad.
 */
class StickyAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // The sizes, targeting and ad unit of the next request, filled in by the host before loadAd.
    val adSizes: MutableList<AdSlot> = mutableListOf()
    var customParams: MutableMap<String, String> = mutableMapOf()
    var adUnit: String = ""

    // Parameters the last request carried (targeting plus bid parameters), kept for inspection.
    var lastRequest: Map<String, String> = emptyMap()
        private set

    // The ad-server slot, made on the first load (DispatchLambda kind 1: initialValue).
    private val slot = lazy(DispatchLambda(this, 1))

    // A load that brought no ad (DispatchingCallback2 kind 3: onStickyAdLoadError).
    private val loadError = DispatchingCallback2(this, 3)

    fun loadAd(bidParams: Map<String, String>) {
        lastRequest = customParams + bidParams
        request()
    }

    fun loadAd() {
        lastRequest = customParams.toMap()
        request()
    }

    // The ad service is a stand-in that never fills: every request ends as a load error.
    private fun request() {
        (slot.value as AdManagerAdView).loadAd(AdManagerAdRequest(lastRequest))
        loadError(AdInfo(adUnit, "no fill"))
    }

    companion object {
        /** The ad-server slot of [view]; it joins the container once an ad fills it. */
        @JvmStatic
        fun initialValue(view: StickyAdView): AdManagerAdView = AdManagerAdView(view.context)

        /** No ad came for [view]: the container is emptied and stays hidden. */
        @JvmStatic
        fun onStickyAdLoadError(view: StickyAdView, info: AdInfo?) {
            view.removeAllViews()
            view.visibility = View.GONE
        }
    }
}
