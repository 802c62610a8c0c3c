package app.privacy

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

// Pins touch events to the x position of the last press so the web view cannot scroll sideways
class ScrollLockTouchListenerAlt(private val touchDownX: Ref.FloatRef) : View.OnTouchListener {

    /**
     * Returns false so the web view still handles the event with its rewritten x.
     */
    override fun onTouch(view: android.view.View, event: MotionEvent?): Boolean {
        val downX =touchDownX
        view.performClick()
        val action = event?.action
        if (action != null && action == MotionEvent.ACTION_DOWN)
            // A null event would store 0 here. Action is non-null on this branch, so event is too.
            downX.element = event?.x ?: 0f
        if ((action != null && action == MotionEvent.ACTION_MOVE) || (action != null && action == MotionEvent.ACTION_CANCEL) || (action != null && action == MotionEvent.ACTION_UP)) {
            event!!.setLocation(downX.element, event.y)
        }
        return false
    }
}
