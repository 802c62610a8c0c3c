/*
 * Forwards cue bundles from the player to a callback dispatcher. start builds a callbackFlow from
 * TritonCueCollector using the observer's player store, with the producer on the IO dispatcher. It
 * then suspends while CueBundleCollector hands each Bundle to the dispatcher, so the calling
 * coroutine stays busy until the flow ends or is cancelled.
 */
package app.player

import android.os.Bundle
import app.callbacks2.SwitchFunction
import app.functions.CallbackDispatcher
import app.player2.TritonCueCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class ObserveCueJob(private val cueObserver: CueObserverViewModel,
                    private val callback: CallbackDispatcher) {

    //region Public Methods**********************************************************************************************

    suspend fun start() {

        // START COLLECTING
        callbackFlow(TritonCueCollector(SwitchFunction(cueObserver, 2), cueObserver.player))
            .flowOn(Dispatchers.IO)
            .collect(CueBundleCollector(callback))

    }

    //endregion

    //region Flow********************************************************************************************************

    private class CueBundleCollector(private val callback: CallbackDispatcher): FlowCollector<Bundle> {

        //region Override Methods*****************************************************************************************

        override suspend fun emit(value: Bundle) {
            // This call runs in the collecting coroutine's context, not on IO, in the order the
            // bundles arrive.
            callback(value)
        }

        //endregion
    }

    //endregion

}
