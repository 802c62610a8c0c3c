package messages

import android.view.View
import com.nordetor.ser.presentation.components.topMessageComponent.CustomMessageTop
import java.util.TimerTask

/**
 * Hides a shown top message: run by the message's timer (on the timer thread) or at once by its
 * close button. The hide itself is posted to the view's thread.
 */
class MessageHideTask(private val messageTop: CustomMessageTop, private val view: View) : TimerTask() {
    override fun run() {
        view.post { messageTop.hideView(view, 500) }
    }
}
