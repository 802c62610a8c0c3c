package favourites

import app.base.ScopedViewModel
import app.preferences.ResultCollector
import com.nordetor.serdata.entities.ErrorEntity
import player.preferences.PlayerPreferences
import player.preferences.observeFavourites

class ObserveFavouritesSections(private val repository: PlayerPreferences) : ScopedViewModel() {

    /**
     * Observes the "sections" key; this observer passes kind 1.
     */
    fun observe(onError: (ErrorEntity) -> Unit, onSuccess: (List<String>) -> Unit) {
        launchWithContext {

            repository.observeFavourites("sections").collect(ResultCollector(onError = onError, onSuccess = onSuccess, 1))
        }
    }
}
