// Stand-in for Triton Digital's SyncBannerView (not served): the companion banner shown in step
// with the stream's cue points. Ads answer "no fill": a cue point leaves the banner hidden.
package com.tritondigital.ads

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class SyncBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var bannerWidth = 0
        private set
    var bannerHeight = 0
        private set
    private var paused = false
    private var released = false

    fun setBannerSize(width: Int, height: Int) {
        bannerWidth = width
        bannerHeight = height
    }

    // No banner is ever filled, so the view stays (or becomes) hidden.
    fun showCuePoint(cuePoint: Bundle?) {
        if (released) return
        clearBanner()
    }

    // A time-of-day ad bundle (the SDK's obfuscated name e): no fill either, like a cue point.
    fun e(data: Bundle?) = showCuePoint(data)

    fun clearBanner() {
        removeAllViews()
        visibility = View.GONE
    }

    fun onPause() {
        paused = true
    }

    fun onResume() {
        paused = false
    }

    fun release() {
        clearBanner()
        released = true
    }
}
