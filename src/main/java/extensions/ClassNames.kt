package extensions

import kotlin.reflect.KClass
import naming.camelToSnake

/** A class's name as the screens pass it on: its full Java name. */
fun KClass<*>.className(): String = java.name

/** A class's name as analytics receives it (naming.camelToSnake). */
fun KClass<*>.trackingName(): String = camelToSnake()

/** A class's name as the programme detail tracks its screen (naming.camelToSnake). */
fun KClass<*>.screenName(): String = camelToSnake()
