package app.ui.callbacks

import com.google.android.gms.ads.AdListener

class AdLoadListener(
    val onFailed: () -> Unit,
    val onLoaded: () -> Unit
) : AdListener() {

    override fun onAdLoaded() {
        onLoaded.invoke()
    }

    /**
     * Every load error runs the same onFailed callback, and the error code itself is not passed on
     * (the served ads library reports the failure as a code).
     */
    override fun onAdFailedToLoad(errorCode: Int) {
        onFailed.invoke()
    }

    override fun onAdOpened() {}

    override fun onAdImpression() {}

    override fun onAdClosed() {}

    override fun onAdClicked() {}
}
