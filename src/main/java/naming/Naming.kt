package naming

import kotlin.reflect.KClass

/**
 * The class's simple name in snake case ("SettingsViewModel" gives "settings_view_model"): the key
 * under which screens are tracked.
 */
fun KClass<*>.camelToSnake(): String =
    (simpleName ?: "").replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
