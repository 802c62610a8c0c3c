package utils

import kotlin.reflect.KClass

/**
 * Names of classes as analytics reports them: the fully qualified class name, which is also the
 * key of the screen-name table.
 */
object ClassNames {
    fun nameOf(kClass: KClass<*>): String = kClass.java.name

    fun fullName(kClass: KClass<*>): String = kClass.java.name
}
