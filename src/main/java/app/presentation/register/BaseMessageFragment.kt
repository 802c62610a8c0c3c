/*
 * Dialog-fragment base that works like the screen base. Successful ScreenTransition events pass
 * through showDialogContent and onTransition to onSharedTransition. The view-setup,
 * state-rendering and parent-attachment hooks are forwarded to no-op methods that a dialog can
 * override. Failures draw a generic error banner inside the dialog's own root view, and once the
 * activity is created the view model tracks the screen.
 */
package app.presentation.register

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.presentation.base.BaseDialogFragment
import app.presentation.base.PlayerState2
import com.nordetor.ser.R
import com.nordetor.ser.presentation.SERState
import com.nordetor.ser.presentation.components.topMessageComponent.CustomMessageTop

abstract class BaseMessageFragment<S : SERState, T : ScreenTransition.Success> : BaseDialogFragment<S, PlayerState2>() {
    /**
     * Built lazily with requireContext, so the first access must happen while the fragment is
     * attached.
     */
    val topMessage: CustomMessageTop by lazy { CustomMessageTop(requireContext()) }

    /** A dialog overrides this, or one of the two names it hands on to. */
    open fun showDialogContent(contentTransition: T) = onTransition(contentTransition)

    open fun onTransition(transition: T) = onSharedTransition(transition)

    open fun onSharedTransition(transition: T) {}

    /** The same hooks under the names some dialogs override. */
    override fun initView() = onClicks()

    open fun onClicks() {}

    override fun renderState(state: S) = onStateChanged(state)

    open fun onStateChanged(state: S) {}

    override fun onParentFragmentAttached(parentFragment: Fragment) = setListenerFragment(parentFragment)

    open fun setListenerFragment(fragment: Fragment) {}

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (viewModel as BaseViewModel<*, *>).trackViewModelCreated()
    }

    final override fun handleEvent(event: PlayerState2) {
        when (val generalTransition = event as ScreenTransition) {
            is ScreenTransition.Failure -> view?.let {
                val parentView = it as? ViewGroup
                parentView?.let {
                    val viewChild = parentView.indexOfChild(topMessage)
                    // The banner is added once and then reused, and it always shows the
                    // unknown-error text whatever the error.
                    if (viewChild == -1) {
                        topMessage.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        parentView.addView(topMessage)
                    }
                    topMessage.showMessage(
                        R.color.error_message_background,
                        getString(R.string.unknown_error_text)
                    )
                }
            }
            is ScreenTransition.Success -> {
                @Suppress("UNCHECKED_CAST")
                showDialogContent(generalTransition as T)
            }
        }
    }
}
