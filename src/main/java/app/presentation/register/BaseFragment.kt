/*
 * Fragment base for screens that receive ScreenTransition events. Successes flow down a chain of
 * overridable hooks that ends in the no-op renderTransition. Failures show a generic error banner
 * over the activity's root view. Permission results are routed by request code to four optional
 * hooks. Dialogs are shown and found by tag through child fragment managers, and notifyHost
 * reports an outcome to an activity that implements ResultListener.
 */
package app.presentation.register

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.presentation.base.PermissionFragment
import app.presentation.base.PlayerState2
import com.nordetor.ser.R
import com.nordetor.ser.presentation.SERState
import com.nordetor.ser.presentation.components.topMessageComponent.CustomMessageTop

abstract class BaseFragment<S : SERState, T : ScreenTransition.Success, B : ViewBinding> : PermissionFragment<S, PlayerState2, B>() {
    /**
     * Built lazily with requireContext, so it must not be touched before the fragment is attached;
     * the same view is reused for every error.
     */
    val topMessage: CustomMessageTop by lazy { CustomMessageTop(requireContext()) }

    /** A screen overrides this, or one of the four names it hands on to. */
    open fun onContent(transition: T) = handleTransition(transition)

    open fun handleTransition(transition: T) = onTransition(transition)

    open fun onTransition(transition: T) = handleViewTransition(transition)

    open fun handleViewTransition(transition: T) = renderTransition(transition)

    open fun renderTransition(transition: T) {}

    /** The screen's dialogs: shown among its children under a tag, and found again by it. */
    fun showDialog(fragment: Fragment, dialog: DialogFragment, tag: String) = dialog.show(fragment.childFragmentManager, tag)

    fun findDialog(tag: String) = childFragmentManager.findFragmentByTag(tag) as? DialogFragment

    fun findDialog(fragment: Fragment, tag: String) = fragment.childFragmentManager.findFragmentByTag(tag) as? DialogFragment

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (viewModel as BaseViewModel<*, *>).trackViewModelCreated()
    }

    final override fun handleEvent(event: PlayerState2) {
        when (val generalTransition = event as ScreenTransition) {
            is ScreenTransition.Failure -> {
                val parentView = activity?.findViewById<ViewGroup>(android.R.id.content)?.rootView as? ViewGroup
                parentView?.let {
                    val viewChild = parentView.indexOfChild(topMessage)
                    // The banner is added only once and reused for later failures, since adding a
                    // view that already has a parent would throw.
                    if (viewChild == -1) {
                        topMessage.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        parentView.addView(topMessage)
                    }
                    // The same unknown-error text is shown whatever ErrorEntity the failure
                    // carries.
                    topMessage.showMessage(
                        R.color.error_message_background,
                        getString(R.string.unknown_error_text)
                    )
                }
            }
            is ScreenTransition.Success -> {
                @Suppress("UNCHECKED_CAST")
                onContent(generalTransition as T)
            }
        }
    }

    final override fun onPermissionsGranted(requestCode: Int) = onPermissionsGranted2(requestCode)

    final override fun onPermissionsDenied(requestCode: Int) = onPermissionsDenied2(requestCode)

    /**
     * Code 0 calls onFirstOption and code 1 calls onSecondOption; any other request code is
     * ignored, both here and on denial.
     */
    final override fun onPermissionsGranted2(requestCode: Int) {
        when (requestCode) {
            0 -> onFirstOption()
            1 -> onSecondOption()
        }
    }

    final override fun onPermissionsDenied2(requestCode: Int) {
        when (requestCode) {
            0 -> onFirstButton()
            1 -> onSecondButton()
        }
    }

    open fun onFirstOption() {
        //Nothing
    }

    open fun onSecondOption() {
        //Nothing
    }

    open fun onFirstButton() {
        //Nothing
    }

    open fun onSecondButton() {
        //Nothing
    }

    /**
     * The fragment's own hashCode serves as the request code, so the host tells results apart by
     * instance; nothing happens if the activity is not a ResultListener.
     */
    fun notifyHost(isSuccess: Boolean) {
        (activity as? ResultListener)?.onResult(requestCode = this.hashCode(),
            isSuccess = isSuccess)
    }

    interface ResultListener  {
        fun onResult(requestCode: Int, isSuccess: Boolean)
    }
}
