package source

import kotlinx.coroutines.flow.MutableStateFlow
import model.HomeData

/** A source of the alternative home's data: its latest value, kept current while the app runs. */
interface PodcastSource {
    fun get(): MutableStateFlow<HomeData>
}
