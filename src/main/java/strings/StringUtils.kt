package strings

/**
 * Null-tolerant text helpers for the Java and Kotlin views.
 */
object StringUtils {
    /**
     * False for a null text; otherwise whether it contains other.
     */
    @JvmStatic
    fun contains(text: CharSequence?, other: CharSequence, ignoreCase: Boolean): Boolean =
        text?.contains(other, ignoreCase) ?: false

    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)
}
