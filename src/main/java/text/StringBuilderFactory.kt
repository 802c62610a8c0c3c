package text

/**
 * Starts a StringBuilder with a first piece of text, as the toString() methods of the entities do.
 */
object StringBuilderFactory {
    @JvmStatic
    fun create(start: String): StringBuilder = StringBuilder(start)

    @JvmStatic
    fun newBuilder(start: String): StringBuilder = StringBuilder(start)
}
