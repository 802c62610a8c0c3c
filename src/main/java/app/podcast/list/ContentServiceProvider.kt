package app.podcast.list

import Ti.d_2
import b3.j_2
import repository.ContentRepository
import repository.PodcastRepository

class ContentServiceProvider(
    getKoin: d_2,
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
                val koin = d_2.a_2.a().a as j_2

                // Resolver la dependencia ContentRepository usando el koin/scope
                koin.g().c<ContentRepository>(
                    null,
                    ContentRepository::class,
                    null,
                )
            }
            else -> {
                // Obtener el contexto global de Koin
                val koin = d_2.a_2.a().a as j_2

                // Resolver la dependencia PodcastRepository usando el koin/scope
                koin.g().c<PodcastRepository>(
                    null,
                    PodcastRepository::class,
                    null,
                )
            }
        }
    }
}
