/*
 * A top banner that slides a coloured message down and hides it after five seconds or on a close
 * tap. showMessage resets the banner, fills in its text and colour, animates it in and schedules a
 * MessageHideTask. show first picks either the colour or a leading icon from a resource id.
 */
package com.nordetor.ser.presentation.components.topMessageComponent

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding.CustomMessageTopBinding
import com.nordetor.ser.R
import messages.MessageHideTask
import java.util.Timer

class CustomMessageTop : CoordinatorLayout {

    private val binding: CustomMessageTopBinding

    private var pendingHideTask: MessageHideTask? = null

    private var hideTimer: Timer? = null

    init {
        binding = CustomMessageTopBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context, null)

    fun showMessage(color: Int, mensaje: String?) {
        val coordinatorRoot = binding.coordinatorRoot

        // A duration of 0 makes the reset instant, so a banner already showing restarts from
        // hidden.
        hideView(coordinatorRoot,0)
        binding.messageText.text = mensaje
        coordinatorRoot.setBackgroundColor(resources.getColor(color, null))

        // Slides from one banner height above down to rest; a height of 120 px starts at -120. A
        // height of 0 before layout gives no visible slide.
        val animation =
            TranslateAnimation(0f, 0f, -coordinatorRoot.height.toFloat(), 0f)
        animation.duration = 500
        animation.fillAfter = true

        coordinatorRoot.visibility = VISIBLE
        coordinatorRoot.startAnimation(animation)

        // Non-daemon timer; the hide task runs 5000 ms later on the timer's own thread.
        // The previous timer and its pending hide are cancelled first.
        hideTimer?.cancel()
        val timer = Timer("timer", false)
        hideTimer = timer
        val hideTask = MessageHideTask(this,coordinatorRoot)
        timer.schedule(hideTask,5000)
        pendingHideTask = hideTask

        binding.closeButton.setOnClickListener {
            // Runs the latest hide at once on the click's thread. The timer can still run it again
            // later.
            pendingHideTask?.run()
        }
    }

    /**
     * HomeActivity's form: a colour id colours the banner; a drawable id (the download messages'
     * tick or cross) stands before the text on a black banner.
     */
    fun show(resourceId: Int, mensaje: String?) {
        val isColor = resources.getResourceTypeName(resourceId) == "color"
        showMessage(if (isColor) resourceId else R.color.black, mensaje)
        // Passing 0 for a colour clears an icon left by an earlier drawable message.
        binding.messageText.setCompoundDrawablesWithIntrinsicBounds(if (isColor) 0 else resourceId, 0, 0, 0)
    }

    fun hideView(view: View, time: Long) {
        val animation =
            TranslateAnimation(0f, 0f, 0F, -view.height.toFloat())
        animation.duration = time
        animation.fillAfter = true

        // The given view turns invisible at once, while the slide-up moves the banner root by that
        // view's height over time ms.
        view.visibility = INVISIBLE

        binding.coordinatorRoot.startAnimation(animation)
    }

    companion object {
        const val DEFAULT_STATE = Color.TRANSPARENT
    }
}
