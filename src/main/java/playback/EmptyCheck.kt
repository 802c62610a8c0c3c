package playback

/**
 * Process-wide playback flag: cleared when the user pauses playback.
 */
object EmptyCheck {
    @Volatile
    var isActive: Boolean = false
}
