package com.nordetor.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import sizing.AdSize

/**
 * The container of a "robapáginas" (MPU) ad in the lists. RobapaginasAds fills in the ad unit, the
 * site id and the targeting before a load.
 */
class RobapaginasAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var adUnit: String = ""
    var siteId: String = ""
    var targetParams: MutableMap<String, String> = mutableMapOf()

    /** The sizes the slot asks for, set before each load. */
    val sizes: MutableList<AdSize> = mutableListOf()

    /** The ad-server slot; null while none is attached, and a request for it is then dropped. */
    var adView: AdManagerAdView? = null

    companion object {
        /**
         * The loader has fetched demand for [view]: the ad-server request it prepared goes to
         * [loadRequest] (which loads it into the slot) whatever the outcome; its result is returned.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handleAdResult(view: RobapaginasAdView, loadRequest: Function1<*, *>, state: ads.AdLoadState): Any? =
            (loadRequest as Function1<Any?, Any?>).invoke(state.request)

        /**
         * No demand was fetched for [view]: a plain ad-server request with the view's targeting
         * goes to [loadRequest] (which loads it into the slot); its result is returned.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun attachCallback(view: RobapaginasAdView, loadRequest: Function1<*, *>): Any =
            (loadRequest as Function1<Any?, Any?>).invoke(AdManagerAdRequest(view.targetParams.toMap())) ?: Unit
    }
}
