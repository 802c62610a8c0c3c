package favourites

import app.base.ScopedViewModel
import app.livedata.ResultCollector
import com.nordetor.serdata.entities.ErrorEntity
import player.preferences.PlayerPreferences
import player.preferences.observeFavourites

class ObserveFavouritesSections(private val repository: PlayerPreferences) : ScopedViewModel() {

    /**
     * Observes the "sections" key through app.livedata.ResultCollector (app.preferences.ResultCollector
     * under the name this observer imports); this observer passes kind 1.
     */
    fun observe(onError: (ErrorEntity) -> Unit, onSuccess: (List<String>) -> Unit) {
        launchWithContext {

            repository.observeFavourites("sections").collect(ResultCollector(onError = onError, onSuccess = onSuccess, 1))
        }
    }
}
