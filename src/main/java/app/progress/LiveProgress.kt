package app.progress

/**
 * Where a live programme stands: it runs from [start] to [end] and has reached [progress] (all in
 * the same unit as the player's positions).
 */
data class LiveProgress(
    val start: Long,
    val end: Long,
    val progress: Long
)
