package app.ui.callbacks

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdLoadListener(
    val onFailed: () -> Unit,
    val onLoaded: () -> Unit
) : AdListener() {

    override fun onAdLoaded() {
        onLoaded.invoke()
    }

    /**
     * Every load error runs the same onFailed callback, and the error itself is not passed on.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        onFailed.invoke()
    }

    override fun onAdOpened() {}

    override fun onAdImpression() {}

    override fun onAdClosed() {}

    override fun onAdClicked() {}
}
