// Stands in for a renamed copy of the Kotlin standard library's null/equality checks
// (kotlin.jvm.internal.Intrinsics); each member hands on to the real call.
package checks

object Intrinsics {
    @JvmStatic
    fun checkNotNullParameter(value: Any?, name: String) = kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = kotlin.jvm.internal.Intrinsics.areEqual(first, second)
}
