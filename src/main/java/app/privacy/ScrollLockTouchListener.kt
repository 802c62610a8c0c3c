package app.privacy

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

// Pins touch events to the x position of the last press so the web view cannot scroll sideways
class ScrollLockTouchListener(private val touchDownX: Ref.FloatRef) : View.OnTouchListener {

    /**
     * Always returns false, so the view still handles the event, now with x pinned to the press
     * position.
     */
    override fun onTouch(view: android.view.View, event: MotionEvent?): Boolean {
        val downX=touchDownX
        view.performClick()
        val action = event?.action
        if (action != null && action == MotionEvent.ACTION_DOWN)
            downX.element = event!!.x
        if ((action != null && action == MotionEvent.ACTION_MOVE) || (action != null && action == MotionEvent.ACTION_CANCEL) || (action != null && action == MotionEvent.ACTION_UP)) {
            // A move from x=120 reported at x=180 is delivered at x=120, so only vertical motion
            // passes.
            event!!.setLocation(downX.element, event.y)
        }
        return false
    }
}
