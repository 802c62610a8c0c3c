package utils

/** List checks of the media service. */
object ListUtils {
    @JvmStatic
    fun hasItems(list: List<*>?): Boolean = !list.isNullOrEmpty()
}
