/*
 * Resolves a repository from the given component's Koin container on each call: caseIndex 0 yields
 * PodcastRepository, and any other value yields AudioRepository.
 */
package app.callbacks2

import org.koin.core.component.KoinComponent
import repository.AudioRepository
import repository.PodcastRepository

class ServiceLookup(
    private val component: KoinComponent,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> component.getKoin().get<PodcastRepository>()
            else -> component.getKoin().get<AudioRepository>()
        }
    }
}
