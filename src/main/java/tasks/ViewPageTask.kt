package tasks

import com.adobe.mobile.Analytics

/**
 * Sends one page view (a state named after the screen, with its data) from the analytics worker
 * thread.
 */
class ViewPageTask(private val data: HashMap<String, Any>) : Runnable {
    override fun run() {
        Analytics.trackState(data["nordetor.nombrepantalla"]?.toString() ?: "", data)
    }
}
