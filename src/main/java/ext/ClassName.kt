package ext

import kotlin.reflect.KClass
import naming.camelToSnake

/** The key a screen is tracked under: its class's simple name in snake case. */
fun KClass<*>.className(): String = camelToSnake()
