// Stands in for an obfuscated name of the Kotlin runtime's list builders: s = listOf(element) (a
// one-element list), r = listOf(*elements) (the array's elements as a list).
package com.google.android.gms.internal.measurement

object P1_2 {
    @JvmStatic
    fun <T> s(element: T): List<T> = listOf(element)

    @JvmStatic
    fun <T> r(elements: Array<out T>): List<T> = listOf(*elements)
}
