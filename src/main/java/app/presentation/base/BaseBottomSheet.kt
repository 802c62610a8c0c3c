/*
 * Base for bottom sheets that own a nullable view binding and a StateViewModel whose state
 * survives recreation. The binding exists from onCreateView to onDestroyView. onActivityCreated
 * restores saved state, runs initView, then subscribes renderState and handleEvent under the view
 * lifecycle. onSaveInstanceState writes the view model's state back into the bundle.
 */
package app.presentation.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nordetor.base.presentation.BaseState

abstract class BaseBottomSheet<S : BaseState, T : GrillDiffCallback, B : ViewBinding> :
    BottomSheetDialogFragment() {

    /**
     * Null outside the view's lifetime, so code that can run after onDestroyView must check it.
     */
    var binding: B? = null

    abstract fun getViewModel(): StateViewModel<S, T>

    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> B

    abstract fun initView()

    abstract fun renderState(state: S)

    abstract fun handleEvent(event: T)

    open fun onParentFragmentAttached(parentFragment: Fragment) {}

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restoring before the observers attach means the first renderState call sees the saved
        // state rather than the default.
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
        // Only fires when the sheet sits inside another fragment; a sheet attached straight to an
        // activity gets no call.
        parentFragment?.let { onParentFragmentAttached(it) }
    }

    final override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = getBindingInflater().invoke(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getViewModel().saveState(outState)
    }
}
