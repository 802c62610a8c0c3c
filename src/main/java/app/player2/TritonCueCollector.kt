package app.player2

import android.os.Bundle
import app.callbacks2.SwitchFunction
import app.home.audio.ActionInvoker
import ei.k_2
import ei.q_2
import ei.s

class TritonCueCollector(
    private val onCue: SwitchFunction,
    private val provider: CacheStore
) {

    suspend operator fun invoke(player: s<Bundle>) {
        onCue(player.M())

        val callback = TritonCueCallback(
            player,
            provider
        )
        // The callback is stored before registration with q_2.a, so the assignment must stay ahead
        // of that call.
        kotlin.jvm.internal.r_2.b = callback

        q_2.a(
            player,
            ActionInvoker(1, provider, callback)
        )
    }

    class TritonCueCallback(
        private val collector: s<Bundle>,
        private val provider: CacheStore
    ) {

        fun onCue(bundle: Bundle) {
            // Offer the cue only while the channel still accepts elements
            collector.l() || collector.i(bundle) is k_2.b_2

            // A non-empty bundle marks a cue start and an empty one its end, so each cue produces
            // one start and one end event.
            bundle.isEmpty().not().let {

                if (it) {

                    // Falls back to -1 when the bundle has no "cue_time_duration" entry, and that
                    // -1 is then reported as the duration.
                    provider.cueDuration = bundle.getInt("cue_time_duration", -1)

                    provider.cueDuration.toString().also { duration ->

                        provider.analytics.trackAdStart("triton_sdk", "publicidad directo", duration, "audio")
                    }
                } else {

                    // The end event reports the duration stored by the latest start, or the
                    // earlier value if no start was seen.
                    provider.cueDuration.toString().also { duration -> provider.analytics.trackAdEnd("android_player", "publicidad audio", duration, "audio") }
                }
            }
        }
    }
}
