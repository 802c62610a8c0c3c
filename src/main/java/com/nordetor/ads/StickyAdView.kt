package com.nordetor.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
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

    fun loadAd(bidParams: Map<String, String>) {
        lastRequest = customParams + bidParams
        onNoFill()
    }

    fun loadAd() {
        lastRequest = customParams.toMap()
        onNoFill()
    }

    // The ad service is a stand-in that never fills: the container stays hidden.
    private fun onNoFill() {
        removeAllViews()
        visibility = View.GONE
    }
}
