package session

/**
 * Records when the current session began: execute hands it the time (ms) of the session's start,
 * and the last value stays readable until a new one is recorded.
 */
class SessionRegistry {

    @Volatile
    var sessionStart: Long = 0L
        private set

    fun execute(startedAt: Long) {
        sessionStart = startedAt
    }
}
