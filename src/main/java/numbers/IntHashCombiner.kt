package numbers

/**
 * One step of a data-class hash for an int field: adds the value to the running hash, then
 * multiplies by the factor.
 */
object IntHashCombiner {
    @JvmStatic
    fun combine(value: Int, hash: Int, factor: Int): Int = (hash + value) * factor
}
