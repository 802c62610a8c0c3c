// Stands in for an obfuscated name of the Kotlin standard library's null checks
// (kotlin.jvm.internal.Intrinsics); each member hands on to the real call.
package n0.z.c

object j {
    @JvmStatic
    fun e(value: Any?, name: String) = kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic
    fun d(value: Any?, expression: String) = kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression)
}
