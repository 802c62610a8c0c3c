package b3

import kotlin.reflect.KClass
import org.koin.core.Koin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Stands in for the obfuscated name of a started Koin: g() is its root scope, whose
 * c(qualifier, class, parameters) hands out that class's definition.
 */
class j_2(private val koin: Koin) {
    fun g() = Scope(koin)

    class Scope(private val koin: Koin) {
        fun <T : Any> c(qualifier: Qualifier?, clazz: KClass<T>, parameters: ParametersDefinition?): T =
            koin.get(clazz, qualifier, parameters)
    }
}
