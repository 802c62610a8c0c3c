package tracking

import naming.camelToSnake
import kotlin.reflect.KClass

/** The analytics name of a screen: its class name in snake case. */
fun getScreenName(screen: KClass<*>): String = screen.camelToSnake()
