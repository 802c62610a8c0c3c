// Stand-in for the Amazon APS ads SDK's string helpers (not served).
package app.adinfo

object StringUtils {
    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value == null || value.isEmpty()

    @JvmStatic
    fun isNullOrBlank(value: String?): Boolean = value == null || value.isBlank()
}
