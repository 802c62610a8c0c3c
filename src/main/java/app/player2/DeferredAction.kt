package app.player2

import app.programdetail.AudioViewHolder
import com.nordetor.ser.domain.entities.DetailDomainEntity

class DeferredAction(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : Function0<Unit> {
    /**
     * Kind picks the action: 0 (ObserveMetadataCoroutine's close) and 4 (DetailAdapter's download
     * click) are built; the first commit's other kinds are in DeferredAction.unbuilt.kt.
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
			4 -> {
				target as AudioViewHolder
				argument as DetailDomainEntity.AudioDomainEntity
				target.startAudioDownload.invoke(argument)
			}
		}
	}
}
