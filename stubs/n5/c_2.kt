// Stands in for an obfuscated name of the Kotlin standard library's null/equality checks
// (kotlin.jvm.internal.Intrinsics); each member hands on to the real call.
package n5

object c_2 {
    @JvmStatic
    fun j(value: Any?, name: String) = kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic
    fun c(first: Any?, second: Any?): Boolean = kotlin.jvm.internal.Intrinsics.areEqual(first, second)
}
