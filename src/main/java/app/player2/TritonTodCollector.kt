package app.player2

import android.os.Bundle
import app.callbacks2.ScreenActionHandler
import app.home.audio.CallbackAction
import ei.k_2
import ei.q_2
import ei.s

class TritonTodCollector(
    private val onAd: ScreenActionHandler,
    private val provider: CacheStore
) {

    suspend operator fun invoke(player: s<Bundle>) {
        onAd(player.M())

        val callback = TritonAdCallback(
            player,
            provider
        )
        kotlin.jvm.internal.r_2.c = callback

        q_2.a(
            player,
            CallbackAction(1, provider, callback)
        )

    }

    class TritonAdCallback(
        private val collector: s<Bundle>,
        private val provider: CacheStore
    ) {
        fun onAd(bundle: Bundle) {
            // Offer the ad bundle only while the channel still accepts elements
            collector.l() || collector.i(bundle) is k_2.b_2
            // Tracks ad state from each bundle: non-empty sets it true, empty sets it false. No
            // analytics are sent here.
            provider.isAdPlaying = bundle.isEmpty().not()
        }
    }
}
