/*
 * Stops playback through boundService when audio is about to become noisy, for example when output
 * switches away from headphones. register attaches this receiver to the player service at most
 * once, as a non-exported receiver.
 */
package app.player.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.core.content.ContextCompat
import com.nordetor.dorravo.service.DorraVoService
import java.util.concurrent.atomic.AtomicBoolean

class AudioNoisyReceiver(
    private val playerService: DorraVoService
) : BroadcastReceiver() {
    private val registered = AtomicBoolean(false)
    var boundService: DorraVoService? = null

    fun register() {
        if (registered.compareAndSet(false, true)) {
            val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            ContextCompat.registerReceiver(
                playerService, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            // Does nothing while boundService is null, so it must be assigned before the broadcast
            // can take effect.
            boundService?.tritonManager?.stopPlayback()
        }
    }
}
