package listhash

/**
 * One step of a data-class hash for a list field: adds the list's hash (0 for null) to the
 * running hash, then multiplies by the factor.
 */
object ListHashCombiner {
    @JvmStatic
    fun combine(value: List<*>?, hash: Int, factor: Int): Int = (hash + (value?.hashCode() ?: 0)) * factor
}
