/*
 * Collects the "podcast" favourites flow from the wrapped observer's PlayerPreferences and sends
 * its errors and id lists to the constructor's callbacks.
 */
package favourites

import com.nordetor.serdata.entities.ErrorEntity
import podcast.domain.ResultCollector
import player.preferences.observeFavourites

class ObserveFavouritesPodcastStart(
    private val podcast: ObserveFavouritesPodcast,
    private val onError: (ErrorEntity) -> Unit,
    private val onSuccess: (List<String>) -> Unit
) {

    /**
     * Suspends for as long as the collection lasts, so the caller picks the coroutine; it returns
     * only once the flow ends.
     */
    suspend fun run() {
        podcast.repository.observeFavourites("podcast").collect(ResultCollector(onError = onError, onSuccess = onSuccess, 2))
    }
}
