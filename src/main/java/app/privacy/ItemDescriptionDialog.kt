/*
 * Shows a styled dialog whose text is one of two strings, chosen by whether the description
 * argument contains "p=5", with a close button. The description is kept in the arguments bundle
 * and re-read on each access. onCreateView finds each required child view by hand and throws an
 * exception naming the first one that is missing. A Listener is taken from the host context in
 * onAttach or from the parent fragment, and it is cleared in onDetach.
 */
package app.privacy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.binding.ItemDescriptionBinding
import app.presentation.register.BaseMessageFragment
import app.presentation.register.ScreenTransition
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.privacy.PrivacyPolicyDialogViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The empty primary constructor lets the framework re-create the fragment by reflection.
 */
class ItemDescriptionDialog() : BaseMessageFragment<BaseState, ScreenTransition.Success>() {
    /** The description goes into the arguments, so the dialog comes back with it when it is re-created. */
    constructor(itemDescription: String) : this() { arguments = bundleOf("itemDescription" to itemDescription) }

    /**
     * Re-reads the bundle on every access; the !! throws if the dialog was built with the
     * no-argument constructor and no arguments were set.
     */
    private val itemDescription get() = requireArguments().getString("itemDescription")!!

    interface Listener {

        /**
         * By default this forwards to onDismiss, so an implementer only needs to override
         * onDismiss, which does nothing unless overridden.
         */
        fun onItemDescriptionDialog(dialog: ItemDescriptionDialog)
            = onDismiss(dialog)

        /** The name the privacy preferences screen answers under. */
        fun onDismiss(dialog: ItemDescriptionDialog) {}
    }

    private lateinit var binding: ItemDescriptionBinding

    override val viewModel: PrivacyPolicyViewModel by viewModel()

    /**
     * Stays null when neither the host context nor the parent fragment implements Listener.
     */
    private var listener: Listener? = null

    override fun onParentFragmentAttached(fragment: Fragment) {
        // A parent that does not implement Listener sets this back to null.
        listener = fragment as? Listener
    }

    override fun onTransition(transition: ScreenTransition.Success) {
        // There are no real branches; the cast throws if the transition is not a DialogTransition.
        when (transition as DialogTransition) {
            else -> Unit
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog itself is created, for it to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.ItemDescriptionDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_item_description, null, false)
        // Holds the ID being checked at each step, so the exception names the first view that is
        // absent; for example, if closeButton is found but title is not, the message names title.
        var missingId = R.id.closeButton
        val closeButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.closeButton)
        if (closeButton != null) {
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            if (title != null) {
                // Assumes the layout's root is a LinearLayout; any other root type makes this cast
                // throw.
                val root = view as LinearLayout
                binding = ItemDescriptionBinding(root, closeButton, title)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so the dialog does not keep a host it has left.
        this.listener = null
    }


    override fun renderState(state: BaseState) {
        // Only checks the type; any other state type makes the cast throw.
        when (state as PrivacyPolicyDialogViewState) {
            else -> Unit
        }
    }

    override fun initView() {
        val views = binding
        // "a=1&p=5" picks the p5 text, and so does "p=50", because this is a plain substring test;
        // "p=4" gets the default text.
        views.title.text = if (itemDescription.contains("p=5")) getString(R.string.privacy_item_description_p5)
            else  getString(R.string.privacy_item_description_default)
        // The close button only dismisses the dialog; no listener method is called from here.
        views.closeButton.setOnClickListener { dismiss() }
    }
}
