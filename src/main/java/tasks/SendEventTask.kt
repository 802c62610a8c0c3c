package tasks

import com.adobe.mobile.Analytics

/**
 * Sends one analytics event (an action with its data) from the analytics worker thread.
 */
class SendEventTask(private val eventName: String, private val data: HashMap<String, Any>) : Runnable {
    override fun run() {
        Analytics.trackAction(eventName, data)
    }
}
