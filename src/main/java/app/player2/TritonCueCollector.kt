/*
 * Bridges cue events into a producer channel. It first hands the producer to onCue, then wraps it
 * in a TritonCueCallback and publishes that callback in TritonCallbacks. The callback forwards
 * each cue bundle and records analytics for the start or end of an ad. When the channel closes,
 * awaitClose runs an ActionInvoker built from the provider and the callback.
 */
package app.player2

import android.os.Bundle
import app.callbacks2.SwitchFunction
import app.home.audio.ActionInvoker
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class TritonCueCollector(
    private val onCue: SwitchFunction,
    private val provider: CacheStore
) : suspend (ProducerScope<Bundle>) -> Unit {

    override suspend operator fun invoke(player: ProducerScope<Bundle>) {
        onCue(player)

        val callback = TritonCueCallback(
            player,
            provider
        )
        // The callback is stored before the close action is registered with awaitClose, so the assignment must stay ahead
        // of that call.
        TritonCallbacks.cue = callback

        // awaitClose suspends until the channel is closed or the producer is cancelled.
        player.awaitClose { ActionInvoker(1, provider, callback)() }
    }

    class TritonCueCallback(
        private val collector: ProducerScope<Bundle>,
        private val provider: CacheStore
    ) {

        fun onCue(bundle: Bundle) {
            // Offer the cue only while the channel still accepts elements
            if (!collector.isClosedForSend) collector.trySend(bundle)

            // A non-empty bundle marks the start of a cue and an empty bundle marks its end.
            bundle.isEmpty().not().let {

                if (it) {

                    // If the key is missing, -1 is stored.
                    provider.cueDuration = bundle.getInt("cue_time_duration", -1)

                    provider.cueDuration.toString().also { duration ->

                        provider.analytics.trackAdStart("triton_sdk", "publicidad directo", duration, "audio")
                    }
                } else {

                    // The end event reports the duration stored by the last start, or the
                    // provider's earlier value if no start came.
                    provider.cueDuration.toString().also { duration -> provider.analytics.trackAdEnd("android_player", "publicidad audio", duration, "audio") }
                }
            }
        }
    }
}
