/*
 * Starts, in the view model's scope, a collection of the "audios" favourites flow and sends its
 * errors and id lists to the given callbacks.
 */
package favourites

import app.base.ScopedViewModel
import app.preferences.ResultCollector
import com.nordetor.serdata.entities.ErrorEntity
import player.preferences.PlayerPreferences
import player.preferences.observeFavourites

class ObserveFavouritesAudios(private val repository: PlayerPreferences) : ScopedViewModel() {

    /**
     * Observes the "audios" favourites key; the callbacks go through ResultCollector.
     */
    fun observe(onError: (ErrorEntity) -> Unit, onSuccess: (List<String>) -> Unit) {
        launchWithContext {
            // This ResultCollector is app.preferences.ResultCollector, not one of the same-named
            // classes the other observers import.
            repository.observeFavourites("audios").collect(ResultCollector(onError = onError, onSuccess = onSuccess, 2))
        }
    }
}
