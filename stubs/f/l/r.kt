// Stands in for an obfuscated name of the Kotlin standard library's lazy() (kotlin.LazyKt);
// hands on to the real call.
package f.l

object r {
    @JvmStatic
    fun <T> c2(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)
}
