package adutils

/**
 * Reads the slot number of an ad type ("mpu2", "MPU 3" …): the number the type ends with, 1 when
 * it carries none. Ad loaders turn it into their zero-based position.
 */
object AdTypeMapper {
    fun map(adType: String): Int =
        Regex("(\\d+)\\s*$").find(adType.trim().lowercase())?.groupValues?.get(1)?.toIntOrNull() ?: 1
}
