package ranges

/** Seek targets of the player's skip buttons: a position kept inside the audio, from 0 to its duration. */
object SeekPositions {
    fun limit(position: Long, duration: Long): Long = position.coerceIn(0L, duration)
}
