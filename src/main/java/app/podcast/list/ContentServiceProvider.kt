package app.podcast.list

import repository.ContentRepository
import repository.PodcastRepository
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class ContentServiceProvider(
    getKoin: KoinComponent,
    private val index: Int,
) : Function0<Any> {
    /**
     * Each call resolves the repository again from the global instance rather than keeping the
     * result.
     */
    override fun invoke(): Any {
        // Index 0 yields ContentRepository. Any other value, negatives included, yields
        // PodcastRepository.
        return when (index) {
            0 -> {
                // Obtener el contexto global de Koin
                val koin = GlobalContext.get()

                // Resolver la dependencia ContentRepository usando el koin/scope
                koin.get<ContentRepository>()
            }
            else -> {
                // Obtener el contexto global de Koin
                val koin = GlobalContext.get()

                // Resolver la dependencia PodcastRepository usando el koin/scope
                koin.get<PodcastRepository>()
            }
        }
    }
}
