// Stands in for an obfuscated name of the Kotlin runtime's collection helpers: e0 = first() (the
// list's first element; an empty list throws NoSuchElementException).
package vg

object r_2 {
    @JvmStatic
    fun <T> e0(list: List<T>): T = list.first()
}
