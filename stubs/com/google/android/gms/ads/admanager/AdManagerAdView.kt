// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdView (Google Mobile Ads SDK 20+):
// a banner slot whose loads always answer "no fill", so it stays empty.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.widget.FrameLayout

class AdManagerAdView(context: Context) : FrameLayout(context) {

    /** The last request handed to the slot. */
    var lastRequest: AdManagerAdRequest? = null
        private set

    /** No ad is served: the request is recorded and the slot stays empty. */
    fun loadAd(request: AdManagerAdRequest) {
        lastRequest = request
    }
}
