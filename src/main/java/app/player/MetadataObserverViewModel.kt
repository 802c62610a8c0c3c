/*
 * Streams player metadata from the cache store into a caller's callback and skips repeats.
 * observeMetadata launches a coroutine in the view model's scope. That coroutine builds a
 * callbackFlow from ObserveMetadataCoroutine and collects it with MetadataCollector.
 * MetadataCollector checks each value against lastMetadata before calling back, then records it.
 */
package app.player

import app.base.ScopedViewModel
import app.player2.CacheStore
import app.player2.ObserveMetadataCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import metadata.PlayerMetadata

class MetadataObserverViewModel(
    val player: CacheStore
) : ScopedViewModel() {
    //region Fields******************************************************************************************************

    var lastMetadata: PlayerMetadata? = null
    /**
     * PlayerEventHandler with kind 0 writes its value into this field, so the metadata flow's
     * producer scope can be kept here; it may be null.
     */
    var job: ProducerScope<*>? = null

    //endregion

    //region Public Methods********************************************************************************************

    /** The players' name for [observeMetadata]. */
    fun observe(onNewMetadata: (PlayerMetadata) -> Unit) = observeMetadata(onNewMetadata)

    fun observeMetadata(onNewMetadata: (PlayerMetadata) -> Unit) {
        launchWithContext {
            // flowOn moves only the upstream producer to the IO dispatcher; emit in
            // MetadataCollector still runs in the launching coroutine's context.
            callbackFlow(ObserveMetadataCoroutine(PlayerEventHandler(this@MetadataObserverViewModel, 0), player, null))
                .flowOn(Dispatchers.IO)
                .collect(MetadataCollector(this@MetadataObserverViewModel, onNewMetadata))
        }
    }

    //endregion

    //region Flow********************************************************************************************************

    private class MetadataCollector(
        private val viewModel: MetadataObserverViewModel,
        private val onNewMetadata: (PlayerMetadata) -> Unit
    ) : FlowCollector<PlayerMetadata> {

        //region Override Methods******************************************************************************************

        override suspend fun emit(value: PlayerMetadata) {
            // The check uses PlayerMetadata's equality, and the first value passes because
            // lastMetadata starts as null.
            if (value != viewModel.lastMetadata) onNewMetadata(value)
            // The value is stored even when it is unchanged, so the next check compares against
            // the latest value.
            viewModel.lastMetadata = value
        }

        //endregion
    }

    //endregion
}
