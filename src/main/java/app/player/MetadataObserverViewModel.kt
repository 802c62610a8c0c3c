package app.player

import app.base.ScopedViewModel
import app.player2.CacheStore
import app.player2.ObserveMetadataCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import model.PlayerMetadataUpdate

/**
 * Observes player metadata and forwards only values that differ from the last one seen.
 */
class MetadataObserverViewModel(
    val player: CacheStore
) : ScopedViewModel() {
    //region Fields******************************************************************************************************

    var lastMetadata: PlayerMetadataUpdate? = null
    var job: ProducerScope<*>? = null

    //endregion

    //region Public Methods********************************************************************************************

    fun observeMetadata(onNewMetadata: (PlayerMetadataUpdate) -> Unit) {
        // Collection runs in this view model's scope, and the producer runs on IO through flowOn.
        launchWithContext {
            // Handler kind 0 assigns whatever it receives to job.
            callbackFlow(ObserveMetadataCoroutine(PlayerEventHandler(this@MetadataObserverViewModel, 0), player))
                .flowOn(Dispatchers.IO)
                .collect(MetadataCollector(this@MetadataObserverViewModel, onNewMetadata))
        }
    }

    //endregion

    //region Flow********************************************************************************************************

    private class MetadataCollector(
        private val viewModel: MetadataObserverViewModel,
        private val onNewMetadata: (PlayerMetadataUpdate) -> Unit
    ) : FlowCollector<PlayerMetadataUpdate> {

        //region Override Methods******************************************************************************************

        override suspend fun emit(value: PlayerMetadataUpdate) {
            // Compared with equals. The first emission always passes because lastMetadata starts
            // null.
            if (value != viewModel.lastMetadata) onNewMetadata(value)
            // Updated even when unchanged, so the next emission is compared with this one.
            viewModel.lastMetadata = value
        }

        //endregion
    }

    //endregion
}
