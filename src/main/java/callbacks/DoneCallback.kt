package callbacks

/**
 * Told once the alerts cache has been refreshed, with the alert ids it now holds.
 */
fun interface DoneCallback {
    fun onDone(alerts: List<String>)
}
