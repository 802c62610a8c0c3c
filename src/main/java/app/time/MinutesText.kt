package app.time

/** An audio duration in seconds as minutes ("3 min"). */
object MinutesText {
    @JvmStatic
    fun of(seconds: Long): String = "${DateTexts.durationMinutes(seconds)} min"
}
