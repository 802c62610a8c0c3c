// Stands in for an obfuscated name of the Kotlin standard library's class references
// (kotlin.jvm.internal.Reflection); hands on to the real call.
package n0.z.c

import kotlin.reflect.KClass

object x {
    @JvmStatic
    fun a(javaClass: Class<*>): KClass<*> = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass)
}
