/*
 * Shows a message dialog with optional close, positive and negative buttons and a logo, all
 * configured from constructor values rather than arguments, so a framework re-creation goes
 * through the empty constructor and dismisses itself in onStart. onCreateView inflates the
 * binding, onStart sizes the window, and onClicks fills each view, hiding those whose text is
 * empty, and wires the buttons to a NotificationsPromptListener. The close and negative buttons
 * report onPrimaryClick and the positive one onSecondaryClick; the listener interfaces turn these
 * into the names each screen answers under.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.binding.GeneralDialogBinding
import app.presentation.register.BaseMessageFragment
import app.privacy.DialogTransition
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.dialog.GeneralDialogState
import injection.resolveViewModel

/**
 * An empty text hides its view; showClose controls the close button and showLogo the logo.
 */
class GeneralDialog(
    private val title: String,
    private val message: String,
    private val positiveText: String,
    private val negativeText: String,
    private val showClose: Boolean,
    val programName: String = "",
    private val showLogo: Boolean = false
) : BaseMessageFragment<GeneralDialogState, DialogTransition>() {
    /** Used by the framework when it recreates the dialog; its texts are gone, so it closes at start. */
    constructor() : this("", "", "", "", false) {
        // The body of a secondary constructor runs after all property initializers, so this true
        // is not reset by the initializer of restored below.
        restored = true
    }

    private var restored = false

    /** The same dialog under the argument names the login screen gives. */
    constructor(title: String, cancelable: Boolean, description: String, actionSuccess: String, actionDismiss: String) :
        this(title, description, actionSuccess, actionDismiss, cancelable)

    /** The same dialog under the argument names the password reminder gives. */
    constructor(hasToShowX: Boolean, title: String, body: String, buttonOkText: String, buttonCancelText: String) :
        this(title, body, buttonOkText, buttonCancelText, hasToShowX)

    /**
     * Set from the host context or by setListenerFragment, whichever runs last, and cleared on
     * detach, after which clicks do nothing.
     */
    var listener: NotificationsPromptListener? = null
    private lateinit var binding: GeneralDialogBinding
    /**
     * Becomes true in onClicks only when the dialog was shown under the tag push_dialog; nothing
     * here resets it.
     */
    var shouldTrackPush = false

    private val dialogViewModel: GeneralDialogViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this, GeneralDialogViewModel::class, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NotificationsPromptListener) {
            this.listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun setListenerFragment(fragment: Fragment) {
        this.listener = fragment as? NotificationsPromptListener
    }

    override val viewModel: GeneralDialogViewModel get() {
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
        // Inflated without a container; the window size is set later in onStart instead.
        binding = GeneralDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A re-created instance has lost its texts, so it closes before showing; the state-loss
        // variant does not throw if state was already saved.
        if (restored) {
            dismissAllowingStateLoss()
            return
        }
        val dialog: Dialog? = dialog

        /* if dialog and its window are not null then set width and background */
        if (dialog != null) {
            val window: Window? = dialog.window
            if (window != null) {
                // System metrics give the full display size in pixels, not the size of the window.
                val display = Resources.getSystem().displayMetrics
                val rect = Rect(0, 0, display.widthPixels, display.heightPixels)
                val percentageWidth = 0.91F
                // 91% of the display width, truncated: a 1080 px wide display gives 982 px, while
                // the height wraps the content.
                val width = (rect.width() * percentageWidth).toInt()
                window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
                window.setBackgroundDrawableResource(R.drawable.rounded_dialog)
            }
        }
    }

    override fun onClicks() {
        with(binding) {

            // tag is the fragment tag the dialog was shown under; only push_dialog turns on push
            // tracking and tracks the screen.
            if (tag == "push_dialog") {
                shouldTrackPush = true
                dialogViewModel.analytics.trackScreen("activar notificaciones")
            }

            // The close button reports onPrimaryClick, the same as the negative button.
            initializeCloseButton().apply {
                visibility = if (showClose) VISIBLE else GONE
            }.setOnClickListener {
                listener?.onPrimaryClick(this@GeneralDialog)
            }

            // Inside with(binding) the bare name title resolves to the binding's view, so the
            // constructor text needs the this@GeneralDialog qualifier.
            title.apply {
                text = this@GeneralDialog.title
                visibility =
                    if (this@GeneralDialog.title.isNotEmpty()) VISIBLE else GONE
            }
            message.apply {
                text = this@GeneralDialog.message
                visibility =
                    if (this@GeneralDialog.message.isNotEmpty()) VISIBLE else GONE
            }

            // The positive button reports onSecondaryClick, which Listener maps to
            // onDialogConfirmed.
            positiveButton.apply {
                text = positiveText
                visibility =
                    if (positiveText.isNotEmpty()) VISIBLE else GONE
            }.setOnClickListener {
                listener?.onSecondaryClick(this@GeneralDialog)
            }
            // The negative button reports onPrimaryClick, which Listener maps to
            // onDialogDismissed.
            negativeButton.apply {
                text = this@GeneralDialog.negativeText
                visibility =
                    if (this@GeneralDialog.negativeText.isNotEmpty())
                        VISIBLE
                    else GONE
            }.setOnClickListener {
                listener?.onPrimaryClick(this@GeneralDialog)
            }

            logo.visibility =
                if (showLogo) VISIBLE else GONE

        }
    }

    /**
     * Returns closeButton unchanged so the call in onClicks can chain apply and setOnClickListener
     * on it.
     */
    private fun GeneralDialogBinding.initializeCloseButton(): View {
        return closeButton
    }

    interface NotificationsPromptListener {
        /**
         * By default a primary click calls the three cancel hooks in order, and a secondary click
         * calls the three confirm hooks; each hook is empty, so a screen overrides just the one it
         * uses.
         */
        fun onPrimaryClick(dialog: GeneralDialog)
            = run { onDialogCancel(dialog); onErrorDialogCancelled(dialog); onLogoutCancelled(dialog) }
        fun onSecondaryClick(dialog: GeneralDialog)
            = run { resendConfirmationEmail(dialog); handleDialogResult(dialog); onLogoutConfirmed(dialog) }

        /** The names some screens answer the two buttons under (primary: close or negative). */
        fun onDialogCancel(dialog: GeneralDialog) {}
        fun onErrorDialogCancelled(dialog: GeneralDialog) {}
        fun onLogoutCancelled(dialog: GeneralDialog) {}
        fun resendConfirmationEmail(dialog: GeneralDialog) {}
        fun handleDialogResult(dialog: GeneralDialog) {}
        fun onLogoutConfirmed(dialog: GeneralDialog) {}
    }

    /** The playlist's names for the two buttons: primary (close or negative) dismisses, secondary (positive) confirms. */
    interface Listener : NotificationsPromptListener {
        fun onDialogConfirmed(dialog: GeneralDialog)
        fun onDialogDismissed(dialog: GeneralDialog)
        /**
         * Listener replaces that fan-out, so only onDialogDismissed or onDialogConfirmed is
         * called, and a screen must implement both.
         */
        override fun onPrimaryClick(dialog: GeneralDialog) = onDialogDismissed(dialog)
        override fun onSecondaryClick(dialog: GeneralDialog) = onDialogConfirmed(dialog)
    }

    /**
     * show uses the fragment's child manager, so the dialog belongs to that fragment, and the tag
     * it passes is what onClicks compares with push_dialog.
     */
    companion object {
        /**
         * The push prompt under the argument names the station search gives: the primary value labels
         * the button that reports onPrimaryClick (the negative one), the secondary the other.
         */
        operator fun invoke(title: String, description: String, primaryValue: String, secondaryValue: String,
                            showClose: Boolean, favoriteName: String, showLogo: Boolean) =
            GeneralDialog(title = title, message = description, positiveText = secondaryValue, negativeText = primaryValue,
                showClose = showClose, programName = favoriteName, showLogo = showLogo)

        /** Shows the dialog among the fragment's children under the tag. */
        fun show(fragment: Fragment, dialog: GeneralDialog, tag: String) = dialog.show(fragment.childFragmentManager, tag)

        /** The primary (left) button cancels, the right one confirms; no close button. */
        fun newInstance(dialogTitle: String, dialogText: String, primaryButtonText: String, rightTextButton: String) =
            GeneralDialog(dialogTitle, dialogText, rightTextButton, primaryButtonText, false)
    }
}
