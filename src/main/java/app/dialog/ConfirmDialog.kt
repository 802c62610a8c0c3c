/*
 * Shows a two-button confirmation dialog whose view is built and checked by hand in onCreateView,
 * and reports clicks to a single Listener. The listener comes from the host context in onAttach or
 * from setListenerFragment, is cleared in onDetach, and is read only when a button is clicked or
 * the dialog is cancelled. ConfirmListener lets a screen answer the two buttons under its own
 * method names.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import app.binding.ConfirmDialogBinding
import app.presentation.register.BaseMessageFragment
import app.privacy.DialogTransition
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.dialog.GeneralDialogState
import androidx.viewbinding.ViewBindings
import injection.resolveViewModel

class ConfirmDialog : BaseMessageFragment<GeneralDialogState, DialogTransition>() {

    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : ConfirmDialogBinding

    /**
     * Whichever of onAttach and setListenerFragment runs last decides this value; while it is null
     * every click and cancel does nothing.
     */
    var listener : Listener? = null

    /**
     * Resolved on first read and then cached; LazyThreadSafetyMode.NONE does no locking, so reads
     * must come from one thread.
     */
    private val dialogViewModel: ConfirmDialogViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this, ConfirmDialogViewModel::class, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            this.listener = context
        }
    }

    /**
     * Cancelling by back press or an outside touch reports onDismissed, not onCancel, which only
     * the cancel button sends.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismissed(this)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun setListenerFragment(fragment: Fragment) {
        // A fragment that does not implement Listener sets the listener to null rather than
        // keeping the previous one.
        this.listener = fragment as? Listener
    }

    override fun onClicks() {
        binding.apply {
            confirmButton.setOnClickListener{listener?.onConfirm(this@ConfirmDialog)}
            cancelButton.setOnClickListener{listener?.onCancel(this@ConfirmDialog)}
        }
    }

    override val viewModel: ConfirmDialogViewModel get() {
        return dialogViewModel
    }

    override fun onSharedTransition(transition: DialogTransition) = Unit

    override fun onStateChanged(state: GeneralDialogState) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.confirm_dialog, null, false)
        // every required child view must be present; the first missing one is reported
        var missingId = R.id.cancelButton
        // missingId is moved forward before each lookup, so a failed check still names that view:
        // if detailText is absent, the exception names R.id.detailText.
        val cancelButton = ViewBindings.findChildViewById<View>(view, R.id.cancelButton) as AppCompatButton?
        if (cancelButton != null) {
            missingId = R.id.confirmButton
            val confirmButton = ViewBindings.findChildViewById<View>(view, R.id.confirmButton) as AppCompatButton?
            if (confirmButton != null) {
                missingId = R.id.titleText2
                // titleText2 and detailText are only checked for presence; the binding keeps just
                // the root and the two buttons.
                if ((ViewBindings.findChildViewById<View>(view, R.id.titleText2) as TextView?) != null) {
                    missingId = R.id.detailText
                    if ((ViewBindings.findChildViewById<View>(view, R.id.detailText) as TextView?) != null) {
                        // The layout root must be a RelativeLayout; any other type makes this cast
                        // throw ClassCastException.
                        val layout = view as RelativeLayout
                        binding = ConfirmDialogBinding(layout, cancelButton, confirmButton, 0)
                        return layout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * onDismissed has no default here or in ConfirmListener, so each implementing class must
     * supply it.
     */
    interface Listener {
        fun onConfirm(dialog: ConfirmDialog)
        fun onCancel(dialog: ConfirmDialog)
        fun onDismissed(dialog: ConfirmDialog)
    }

    /**
     * The login screen's listener, which answers under its own names: confirming the birthday
     * prompt is onUserActivationConfirmed, declining it onModifyDialogConfirmed.
     */
    interface ConfirmListener : Listener {
        /**
         * Empty defaults let a screen override only the hooks it needs.
         */
        fun onModifyDialogConfirmed(dialog: ConfirmDialog) {}
        fun onUserActivationConfirmed(dialog: ConfirmDialog) {}
        fun onDialogConfirmed(dialog: ConfirmDialog) {}
        override fun onConfirm(dialog: ConfirmDialog) = onUserActivationConfirmed(dialog)
        override fun onCancel(dialog: ConfirmDialog) = onModifyDialogConfirmed(dialog)
    }
}
