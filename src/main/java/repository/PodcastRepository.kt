package repository

import kotlinx.coroutines.flow.StateFlow
import model.HomeData
import source.PodcastSource

/** The alternative home's data, read from its source (the realtime database node). */
class PodcastRepository(private val source: PodcastSource) {
    fun getHomeData(): StateFlow<HomeData> = source.get()
}
