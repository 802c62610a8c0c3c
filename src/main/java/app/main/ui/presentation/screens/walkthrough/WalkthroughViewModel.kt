package app.main.ui.presentation.screens.walkthrough

import androidx.lifecycle.viewModelScope
import app.main.base.presentation.BaseViewModel
import com.nordetor.ser.presentation.screens.walkthrough.WalkthroughState
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import result.Result
import walkthrough.WalkThroughRepository
import walkthrough.WalkThroughStepsErrorHandler
import walkthrough.WalkThroughStepsFlow

/**
 * View model of the walkthrough: streams its pages from the realtime database
 * (WalkThroughStepsFlow) into the screen's state; skip asks to go on to the onboarding.
 */
class WalkthroughViewModel(repository: WalkThroughRepository) : BaseViewModel() {

    init {
        viewModelScope.launch {
            callbackFlow(WalkThroughStepsFlow({}, repository)).catch(WalkThroughStepsErrorHandler()).collect {
                if (it is Result.SuccessState) state.value = WalkthroughState.Walkthrough(it.data)
            }
        }
    }

    fun skip() {
        transition.value = WalkthroughTransition.GoToOnboarding
    }
}
