/*
 * Resolves a dependency from the given component's Koin container on each call: caseIndex 0 yields
 * ObservableSections, and any other value yields ConfigHolder.
 */
package app.callbacks2

import config.ConfigHolder
import org.koin.core.component.KoinComponent
import repository.ObservableSections

class SecondServiceLookup(
    private val component: KoinComponent,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> component.getKoin().get<ObservableSections>()
            else -> component.getKoin().get<ConfigHolder>()
        }
    }
}
