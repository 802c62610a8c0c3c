/*
 * Shows a countdown in a dialog anchored to the bottom of the screen and lets the user pick one of
 * two ways to continue. onCreateView inflates the layout, checks that every required child view
 * exists and builds the binding. onStart makes the window a fixed size and position with no
 * dimming. initView reads a JSON setting, fills in the texts, starts the timer and makes the two
 * dividers act as buttons. Both choices go through dispatch, which needs the timer that initView
 * creates, so dispatch must not run before initView has built it.
 */
package countdown

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.ViewTwoTextBinding
import app.presentation.register.BaseMessageFragment
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.dialog.countdownDialog.CountdownDialogState
import config.CountdownConfig
import org.koin.androidx.viewmodel.ext.android.viewModel

class CountdownDialog : BaseMessageFragment<CountdownDialogState, CountdownAction>() {

    override val viewModel: CountdownViewModel by viewModel()

    private lateinit var binding: ViewTwoTextBinding

    private lateinit var cTimer: CountdownDialogTimer

    /** The skip button's click (app/ui/listeners2/ClickDispatcher) and [dispatch] stop the timer under this name. */
    val countdownTimer: CountdownDialogTimer get() = cTimer

    var tickCount = 0

    override fun showDialogContent(contentTransition: CountdownAction) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view is inflated without a parent and is not attached here; the fragment attaches
        // the returned view itself.
        val view: View = inflater.inflate(R.layout.view_two_text, null, false)
        val rightDivider = ViewBindings.findChildViewById<View>(view, R.id.rightDivider)
        val rightLabel = ViewBindings.findChildViewById<View>(view, R.id.rightLabel) as TextView?
        val bottomDivider = ViewBindings.findChildViewById<View>(view, R.id.leftDivider)
        val leftLabel = ViewBindings.findChildViewById<View>(view, R.id.leftLabel) as TextView?
        val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBar) as ProgressBar?
        val firstText = ViewBindings.findChildViewById<View>(view, R.id.firstText) as TextView?
        val secondText = ViewBindings.findChildViewById<View>(view, R.id.secondText) as TextView?
        val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline?

        // Comprobación de existencia de vistas
        if (rightDivider == null || rightLabel == null || bottomDivider == null || leftLabel == null ||
            progressBar == null || firstText == null || secondText == null || guideline == null
        ) {
            // If several views are missing, only the first one in this order is reported. For
            // example, with both rightLabel and progressBar absent, the message names rightLabel.
            // bottomDivider is looked up by leftDivider, so its message shows that id.
            val missingId = when {
                rightDivider == null -> R.id.rightDivider
                rightLabel == null -> R.id.rightLabel
                bottomDivider == null -> R.id.leftDivider
                leftLabel == null -> R.id.leftLabel
                progressBar == null -> R.id.progressBar
                firstText == null -> R.id.firstText
                secondText == null -> R.id.secondText
                else -> R.id.guideline
            }
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        // The cast to ConstraintLayout throws if the layout's root is any other type. rightLabel,
        // leftLabel and guideline are only checked for presence and are not stored in the binding.
        binding = ViewTwoTextBinding(
            view as ConstraintLayout,
            rightDivider,
            bottomDivider,
            progressBar,
            firstText,
            secondText,
            0
        )

        return view
    }
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Tapping outside the dialog does not close it.
            setCanceledOnTouchOutside(false)
            window?.let { window ->
                val displayMetrics = Resources.getSystem().displayMetrics
                val rect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
                val width = rect.width() * 0.92f
                // With gravity BOTTOM, y is an offset in raw pixels up from the bottom edge.
                window.attributes.y = 360
                window.attributes.dimAmount = 0.0f
                window.setGravity(Gravity.BOTTOM)
                // A height of -2 is WRAP_CONTENT, so the dialog is as tall as its content.
                window.setLayout(width.toInt(), -2)
                window.setBackgroundDrawableResource(
                    R.drawable.bg_dialog_reject
                )
            }
        }
    }

    override fun initView() {
        binding.run {
            // An empty setting gives a null config. In that case no text is set, no timer is
            // created and neither divider gets a listener.
            val countdownConfig = viewModel.remoteConfig.value.settings.getString("countdown_screen")
                .takeIf {
                    it.isNotEmpty()
                }?.let {
                    Gson().fromJson(it, CountdownConfig::class.java)
                }

            countdownConfig?.let {
                secondText.setText(it.title)
                // Converts seconds to milliseconds, so 10 seconds becomes 10000. That value is
                // passed both as the total and as the last constructor argument.
                val totalTimeInMillis = it.seconds * 1000
                // Shows the starting count with a double prime, for example 10’’.
                firstText.setText("${it.seconds}’’")
                cTimer = CountdownDialogTimer(
                    this@CountdownDialog,
                    this,
                    totalTimeInMillis,
                    it.seconds,
                    totalTimeInMillis
                )
                cTimer.start()
                // The right divider continues without the countdown; the left divider continues in
                // it.
                rightDivider.setOnClickListener {
                    dispatch(CountdownAction.ContinueWithoutCountdown)
                }
                leftDivider.setOnClickListener {
                    dispatch(CountdownAction.ContinueInCountdown)
                }
            }
        }
    }


    override fun renderState(state: CountdownDialogState) {
    }

    /**
     * Hands the user's choice to whoever follows the view model's events (the player), then
     * stops the countdown and closes the dialog.
     */
    fun dispatch(action: CountdownAction) {
        // Reading countdownTimer throws if initView never created the timer, for example when the
        // setting was empty.
        viewModel.events.value = action
        countdownTimer.cancel()
        dismiss()
    }


}
