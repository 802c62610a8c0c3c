package app.main.base.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.ui.presentation.navigation.BaseTransition
import com.nordetor.base.presentation.BaseState

/**
 * View model of the screens on app.main.ui.presentation.BaseFragment: the state the screen renders
 * and the transitions it acts on.
 */
abstract class BaseViewModel : ViewModel() {
    val state = MutableLiveData<BaseState>()
    val transition = MutableLiveData<BaseTransition>()
}
