package screen

import kotlin.reflect.KClass

/** The screen a navigation starts from, as its view model's full Java name. */
fun KClass<*>.kotlinOrigin(): String = java.name
