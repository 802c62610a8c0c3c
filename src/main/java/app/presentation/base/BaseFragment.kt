/*
 * Base dialog fragment that binds a StateViewModel to its view. onActivityCreated restores any
 * saved state, calls initView, and observes every state LiveData and the event channel with the
 * view lifecycle owner, so observers drop off with the view and are added anew each time it is
 * rebuilt. onSaveInstanceState always stores the view model's state, and onAttach forwards a
 * parent fragment to the overridable hook.
 */
package app.presentation.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.nordetor.base.presentation.BaseState

abstract class BaseFragment<S : BaseState, T : GrillDiffCallback> : AppCompatDialogFragment() {

    abstract val viewModel: StateViewModel<out S, T>

    abstract fun initView()

    abstract fun renderState(state: S)

    abstract fun handleEvent(event: T)

    open fun onParentFragmentAttached(parentFragment: Fragment) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let { getViewModel().restoreState(it) }
        initView()
        getViewModel().observables.forEach {
            @Suppress("UNCHECKED_CAST")
            val observable = it as LiveData<S>
            observable.observe(viewLifecycleOwner) { state -> renderState(state) }
        }
        getViewModel().events.observe(viewLifecycleOwner) { event -> handleEvent(event) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment?.let { onParentFragmentAttached(it) }
    }

    /**
     * Final so subclasses cannot skip saving; this bundle is what restoreState reads back.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getViewModel().saveState(outState)
    }
}

/** Kotlin's name for the property's getter, which Java callers reach as getViewModel(). */
fun <S : BaseState, T : GrillDiffCallback> BaseFragment<S, T>.getViewModel(): StateViewModel<out S, T> = viewModel

/** The dialog base under the name the message dialogs extend. */
typealias BaseDialogFragment<S, T> = BaseFragment<S, T>
