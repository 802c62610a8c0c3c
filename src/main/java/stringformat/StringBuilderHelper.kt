package stringformat

/**
 * Appends the last value and the closing character, and returns the built text.
 */
object StringBuilderHelper {
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: String?, end: Char): String {
        builder.append(value)
        builder.append(end)
        return builder.toString()
    }
}
