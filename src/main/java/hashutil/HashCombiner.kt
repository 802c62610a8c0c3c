package hashutil

/**
 * One step of a data-class hash: adds the value's hash (0 for null) to the running hash, then
 * multiplies by the factor.
 */
object HashCombiner {
    @JvmStatic
    fun combine(value: Any?, hash: Int, factor: Int): Int = (hash + (value?.hashCode() ?: 0)) * factor
}
