/*
 * Observes player state from the cache store and reports class changes and positions. observeState
 * launches a coroutine that collects a callbackFlow built from ObserveStateCoroutine, with the
 * producer on the IO dispatcher. StateChangeCollector compares each state's class with lastState,
 * calls the handlers and then records the state. stop closes whatever producer scope is held in
 * job.
 */
package app.player

import app.base.ScopedViewModel
import app.callbacks2.DispatchingCallback2
import app.player2.CacheStore
import app.player2.ObserveStateCoroutine
import com.nordetor.dorravo.entities.state.SERStateEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import logging.Logger

class StatePlayerViewModel(
    val player: CacheStore
) : ScopedViewModel() {

    //region Fields******************************************************************************************************

    var lastState:SERStateEntity? = null
    /**
     * stop closes this scope, and while it is null stop does nothing.
     */
    var job: ProducerScope<*>? = null

    //endregion

    //region Public Methods**********************************************************************************************

    fun observeState(onStateChange: (SERStateEntity) -> Unit,
                     onPosition: ((Long) -> Unit)? = null) {
        launchWithContext {
            callbackFlow(ObserveStateCoroutine(DispatchingCallback2(this@StatePlayerViewModel, 1), player, null))
                .flowOn(Dispatchers.IO)
                .collect(StateChangeCollector(this@StatePlayerViewModel,
                                                                onStateChange,
                                                                onPosition))
        }
    }

    /** The programme detail's form of [observeState]: the state handler may return a value. */
    fun observe(onStateChange: (SERStateEntity) -> Any?, onPosition: ((Long) -> Unit)?) =
        observeState({ onStateChange(it) }, onPosition)

    /** The minimized player's name for [observeState]. */
    fun onNext(onStateChange: (SERStateEntity) -> Unit, onPosition: ((Long) -> Unit)?) =
        observeState(onStateChange, onPosition)

    /**
     * close(null) closes the channel without a cause, so the collected flow completes normally
     * rather than with an exception.
     */
    fun stop(){
        job?.close(null)
    }

    /** The minimized player's name for [stop]. */
    fun unsubscribe() = stop()

    //endregion

    //region Flow********************************************************************************************************

    private class StateChangeCollector(private val viewModel: StatePlayerViewModel,
        private val onStateChange: (SERStateEntity) -> Unit,
        private val onPosition: ((Long) -> Unit)?) : FlowCollector<SERStateEntity> {

        //region Override Methods*****************************************************************************************

        override suspend fun emit(value: SERStateEntity) {
            Logger.log("SERApplication ::  id = ${value.playerItem.itemId} -- state = ${value.statePlayer}")

            // Classes are compared, not values. Playing at position 10 followed by Playing at 20
            // is not new, while Playing followed by Paused is. The first state counts as new
            // because lastState starts as null.
            val isNewState = value.statePlayer::class.java != viewModel.lastState?.statePlayer?.javaClass
            if (isNewState) onStateChange(value)
            // The position is reported on every emission, whether or not the state class changed.
            onPosition?.invoke(value.statePlayer.statePosition)

            viewModel.lastState = value
        }

        //endregion

    }

    //endregion

}
