/*
 * Suspend launch block that collects the live manager's boolean flow into BooleanEmitter, so each
 * value reaches the loading live data.
 */
package app.calrerio

import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import kotlinx.coroutines.CoroutineScope

class FetchContentContinuation(private val viewModel: CalreRioViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.videoLiveManager.flow.collect(BooleanEmitter(viewModel))
    }
}
