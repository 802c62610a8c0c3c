/*
 * Launches, in the view model's scope, a collection of the "videos" favourites flow and hands its
 * errors and id lists to the callbacks.
 */
package favourites

import app.base.ScopedViewModel
import app.cover.loader.ResultForwarder
import com.nordetor.serdata.entities.ErrorEntity
import player.preferences.PlayerPreferences
import player.preferences.observeFavourites

class ObserveFavouritesVideos(private val repository: PlayerPreferences) : ScopedViewModel() {

    fun observe(onError: (ErrorEntity) -> Unit, onSuccess: (List<String>) -> Unit) {
        launchWithContext {
            // Unlike the sibling observers, this one collects into
            // app.cover.loader.ResultForwarder rather than a ResultCollector, passing the same 2.
            repository.observeFavourites("videos").collect(ResultForwarder(onError = onError, onSuccess = onSuccess, 2))

        }
    }
}
