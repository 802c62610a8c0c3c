/*
 * Bridges ad events into a producer channel. It hands the producer to onAd, publishes a
 * TritonAdCallback in TritonCallbacks, and suspends until the channel closes. On close it runs a
 * CompositeAction built from the provider and the callback.
 */
package app.player2

import android.os.Bundle
import app.callbacks2.ScreenActionHandler
import app.home.audio.CompositeAction
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class TritonTodCollector(
    private val onAd: ScreenActionHandler,
    private val provider: CacheStore
) : suspend (ProducerScope<Bundle>) -> Unit {

    override suspend operator fun invoke(player: ProducerScope<Bundle>) {
        onAd(player)

        val callback = TritonAdCallback(
            player,
            provider
        )
        // The callback is stored before awaitClose suspends, so it is reachable while the channel
        // is open.
        TritonCallbacks.ad = callback

        player.awaitClose { CompositeAction(1, provider, callback)() }

    }

    class TritonAdCallback(
        private val collector: ProducerScope<Bundle>,
        private val provider: CacheStore
    ) {
        fun onAd(bundle: Bundle) {
            // Offer the ad bundle only while the channel still accepts elements
            if (!collector.isClosedForSend) collector.trySend(bundle)
            // A non-empty bundle marks an ad as playing and an empty bundle marks it as finished.
            provider.isAdPlaying = bundle.isEmpty().not()
        }
    }
}
