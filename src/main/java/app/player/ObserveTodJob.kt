/*
 * Forwards Tod bundles from the player to a lambda dispatcher. start builds a callbackFlow from
 * TritonTodCollector with the observer's player store, and that producer runs on the IO
 * dispatcher. It then suspends while TodBundleCollector passes each Bundle on, so start returns
 * only when the flow completes or its coroutine is cancelled.
 */
package app.player

import android.os.Bundle
import app.callbacks2.ScreenActionHandler
import app.functions.LambdaDispatcher
import app.player2.TritonTodCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/**
 * The observer supplies the player store and is also wrapped in ScreenActionHandler with kind 1
 * for the producer.
 */
class ObserveTodJob(private val observer: TodObserverViewModel,
                    private val callback: LambdaDispatcher) {

    //region Public Methods**********************************************************************************************

    suspend fun start() {

        // START COLLECTING
        callbackFlow(TritonTodCollector(ScreenActionHandler(observer, 1), observer.player))
            .flowOn(Dispatchers.IO)
            .collect(TodBundleCollector(callback))

    }

    //endregion

    //region Flow********************************************************************************************************

    private class TodBundleCollector(private val callback: LambdaDispatcher): FlowCollector<Bundle> {

        //region Override Methods*****************************************************************************************

        override suspend fun emit(value: Bundle) { callback(value) }

        //endregion
    }

    //endregion

}
