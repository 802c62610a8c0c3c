package alarm

/**
 * Schedules the one pending "stop playback" alarm of the sleep timer.
 */
interface AlarmScheduler {
    fun schedule(seconds: Int)
    fun cancel()
    fun remainingSeconds(): Int
}
