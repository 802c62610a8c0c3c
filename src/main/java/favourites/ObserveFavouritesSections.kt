package favourites

import app.base.ScopedViewModel
import app.livedata.ResultCollector
import com.nordetor.serdata.entities.ErrorEntity
import player.preferences.PlayerPreferences

class ObserveFavouritesSections(private val repository: PlayerPreferences) : ScopedViewModel() {

    /**
     * Observes the "sections" key through app.livedata.ResultCollector, a different class from the
     * other observers' collectors.
     */
    fun observe(onError: (ErrorEntity) -> Unit, onSuccess: (List<String>) -> Unit) {
        launchWithContext {

            repository.observeFavourites("sections").collect(ResultCollector(onError = onError, onSuccess = onSuccess, 1))
        }
    }
}
