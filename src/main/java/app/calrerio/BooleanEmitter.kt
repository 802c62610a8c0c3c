/*
 * Flow collector that posts each received boolean to the view model's loading live data; postValue
 * lets it run off the main thread.
 */
package app.calrerio

import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import kotlinx.coroutines.flow.FlowCollector

class BooleanEmitter(private val viewModel: CalreRioViewModel) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        viewModel.loadingLiveData.postValue(value)
    }
}
