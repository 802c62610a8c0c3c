package ranges

/** Seek targets of the player's skip buttons: a position kept inside the audio, from 0 to its duration. */
object SeekPositions {
    fun limit(position: Long, duration: Long): Long =
        if (duration < 0L) position.coerceAtLeast(0L) else position.coerceIn(0L, duration)
}
