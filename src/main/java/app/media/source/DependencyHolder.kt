/*
 * Looks up MediaRepository through Koin on first read, then reuses it, unsynchronized.
 */
package app.media.source

import org.koin.core.component.KoinComponent

class DependencyHolder : KoinComponent {
    val koinDelegate: MediaRepository by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<MediaRepository>()
    }
}
