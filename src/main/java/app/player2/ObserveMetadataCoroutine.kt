/*
 * Turns the player controller's metadata callbacks into a channel of PlayerMetadataUpdate values.
 * Run inside a producer scope, it hands the channel to onMetadata, adds a MetadataCallback to the
 * controller's metadataListeners under that list's lock, and pushes the current metadata if one is
 * available. It then suspends in awaitClose until the channel closes, when DeferredAction kind 0
 * removes the same callback under the same lock.
 */
package app.player2

import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.metadata.DorraVoMetadataEntity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import listeners.MetadataListener
import model.PlayerMetadataUpdate
import queue.PlayerQueue

class ObserveMetadataCoroutine(
    val onMetadata: (SendChannel<PlayerMetadataUpdate>) -> Unit,
    val provider: PlayerProvider,
    val unused: Any? = null, // the view models pass null here
) : suspend (ProducerScope<PlayerMetadataUpdate>) -> Unit {

    override suspend operator fun invoke(scope: ProducerScope<PlayerMetadataUpdate>) {
        onMetadata.invoke(scope.channel)
        val callback = MetadataCallback(scope)
        val controller = provider.controller
        synchronized(controller.metadataListeners) {
            controller.metadataListeners.add(callback)
            try {
                val connection = controller.connector.currentConnection()
                if (connection != null) {
                    val current = connection.currentMetadata()
                    if (current != null) {
                        // An initial value is pushed only when there is a connection and it
                        // reports current metadata; it goes out with the whole queue from
                        // PlayerQueue.items.
                        callback.onMetadataChanged(current.first, current.second, PlayerQueue.items)
                    }
                }
            } catch (e: Exception) {
                // Without a readable current value the listener still gets later updates
            }
        }
        scope.awaitClose(DeferredAction(0, provider, callback))
    }

    class MetadataCallback(val scope: ProducerScope<PlayerMetadataUpdate>) : MetadataListener {
        override fun onMetadataChanged(
            metadata: DorraVoMetadataEntity,
            item: DorraVoItemEntity,
            items: List<DorraVoItemEntity>
        ) {
            // trySend never suspends, so a full or closed channel just drops the update instead of
            // blocking the caller.
            if (!scope.isClosedForSend) {
                scope.trySend(PlayerMetadataUpdate(metadata, item, items))
            }
        }
    }
}
