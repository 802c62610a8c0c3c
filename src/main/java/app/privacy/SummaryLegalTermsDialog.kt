/*
 * Shows the legal terms summary page in a full-screen dialog, built the same way as the privacy
 * policy dialog but with its own layout and view model. The layout must contain closeButton,
 * headerImage and webView, and a missing one raises an exception with its name. The close button
 * tells the listener, which comes from the host context or the parent fragment, and then
 * dismisses. Horizontal scrolling is blocked by pinning touch x positions to the x of the last
 * press.
 */
package app.privacy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.binding.PrivacyPolicyBinding
import app.presentation.register.BaseMessageFragment
import app.presentation.register.ScreenTransition
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.privacy.SummaryLegalTermsState
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel

class SummaryLegalTermsDialog : BaseMessageFragment<BaseState, ScreenTransition.Success>() {

    interface Listener {

        /**
         * By default this forwards to onSummaryDismissed, which does nothing unless the host
         * overrides it.
         */
        fun onSummaryLegalTermsDialog(dialog: SummaryLegalTermsDialog)
            = onSummaryDismissed(dialog)

        /** The name the data completion screen answers under. */
        fun onSummaryDismissed(dialog: SummaryLegalTermsDialog) {}
    }

    /**
     * The privacy policy binding class is reused, so this layout must hold views with the same
     * three IDs and the same types.
     */
    private lateinit var binding: PrivacyPolicyBinding

    /**
     * Its own view model type, distinct from the one the privacy dialogs use.
     */
    override val viewModel: SummaryLegalTermsViewModel by viewModel()

    private var listener: Listener? = null

    override fun onParentFragmentAttached(fragment: Fragment) {
        // A parent fragment that does not implement Listener sets this to null.
        listener = fragment as? Listener
    }

    override fun onTransition(transition: ScreenTransition.Success) {
        // Does nothing, but throws if the transition is not a SummaryTransition.
        when (transition as SummaryTransition) {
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
        // Applied before the dialog exists, so the full-screen style takes effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_summary_legal_terms, null, false)
        // Records which ID is being checked, so a missing headerImage, for example, is the name
        // reported in the exception.
        var missingId = R.id.closeButton
        val closeButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.closeButton)
        if (closeButton != null) {
            missingId = R.id.headerImage
            // The layout requires this image even though it is not kept in the binding
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.headerImage) != null) {
                missingId = R.id.webView
                val webView = ViewBindings.findChildViewById<WebView>(view, R.id.webView)
                if (webView != null) {
                    // The layout root must be a ConstraintLayout or this cast throws.
                    val root = view as ConstraintLayout
                    binding = PrivacyPolicyBinding(root, closeButton, webView)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the host reference once the dialog is detached.
        listener = null
    }


    override fun renderState(state: BaseState) {
        // Only a type check; other state types make the cast throw.
        when (state as SummaryLegalTermsState) {
            else -> Unit
        }
    }

    override fun initView() {
        val views =binding
        views.closeButton.setOnClickListener {
            // Here this is the dialog, because the lambda does not rebind it; the listener hears
            // about the close before the dismiss.
            listener?.onSummaryLegalTermsDialog(this)
            dismiss()
        }

        val url = "https://broadcaster.example/estaticos/recursosgraficos/app_broadcaster/privacidad/privacidad-resumen.html"
        // The page starts loading before the touch listener is attached, but both steps run in
        // this one call, so the listener is in place before any touch arrives.
        views.webView.loadUrl(url)
        val webView = binding.webView
        webView.isHorizontalScrollBarEnabled = false
        val touchDownX= Ref.FloatRef()
        // Pins move, up and cancel events to the x recorded on the last press; it returns false,
        // so the web view still scrolls vertically.
        webView.setOnTouchListener(ScrollLockTouchListenerAlt(touchDownX))
    }
}
