/*
 * Holds a screen's list of state LiveData and its event channel, and copies each state value to
 * and from a Bundle by its index in observables.
 */
package app.presentation.base

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nordetor.base.presentation.BaseState
import events.EventChannel

abstract class StateViewModel<S : BaseState, T : GrillDiffCallback> : ViewModel() {

    val observables = mutableListOf<MutableLiveData<*>>()
    val events = EventChannel<T>()

    internal fun restoreState(savedInstanceState: Bundle) {
        val size = savedInstanceState.getInt("size")
        // Values come back by position, so observables must be filled in the same order as when
        // saved. A saved size larger than the list throws, and a missing or null entry leaves that
        // LiveData unchanged.
        for (i in 0 until size) {
            val state: BaseState? = savedInstanceState.getParcelable("state" + i)
            if (state != null) (observables[i] as MutableLiveData<BaseState>).value = state
        }
    }

    internal fun saveState(outState: Bundle) {
        outState.putInt("size", observables.size)
        observables.forEachIndexed { index, observable ->
            outState.putParcelable("state" + index, (observable as MutableLiveData<S>).value)
        }
    }
}
