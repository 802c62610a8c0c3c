package app.player2

import app.programdetail.AudioViewHolder
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import playback.PlaybackViewModel

class DeferredAction(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : Function0<Unit> {
    /**
     * Kind picks the action. Any kind not listed, including negative ones, falls to the last
     * branch.
     */
    override fun invoke() {
		when (kind) {
			0 -> {
				val provider = target as PlayerProvider
				val callback = argument as ObserveMetadataCoroutine.MetadataCallback
				val controller = provider.controller
				// This is the lock ObserveMetadataCoroutine holds while adding the callback, so
				// the removal cannot interleave with that add and the replay.
				synchronized(controller.metadataListeners) { controller.metadataListeners.remove(callback) }
			}
			1 -> {
				(target as Query).removeEventListener(argument as ValueEventListener)
			}
			2 -> {
				(target as Query).removeEventListener(argument as ValueEventListener)
			}
			3 -> {
				(argument as Query).removeEventListener(target as ValueEventListener)
			}
			4 -> {
				target as AudioViewHolder
				argument as DetailDomainEntity.AudioDomainEntity
				target.startAudioDownload.invoke(argument)
			}
			else -> {
				target as PlaybackViewModel
				argument as AudioEntity
				target.deleteAudio(argument)
			}
		}
	}
}
