/*
 * Resolves a dependency from the given component's Koin container on each call: caseIndex 0 yields
 * ContentRepository, and any other value yields ProgramsLoader.
 */
package app.callbacks2

import org.koin.core.component.KoinComponent
import repository.ContentRepository
import repository.ProgramsLoader

class ThirdServiceLookup(
    private val component: KoinComponent,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> component.getKoin().get<ContentRepository>()
            else -> component.getKoin().get<ProgramsLoader>()
        }
    }
}
