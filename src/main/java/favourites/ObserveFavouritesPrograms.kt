/*
 * Launches, in the view model's scope, a collection of the "programs" favourites flow and passes
 * its errors and string id lists to the caller's callbacks.
 */
package favourites

import app.base.ScopedViewModel
import com.nordetor.serdata.entities.ErrorEntity
import player.preferences.PlayerPreferences
import player.preferences.observeFavourites
import collectors.ResultCollector

class ObserveFavouritesPrograms(private val repository: PlayerPreferences) : ScopedViewModel() {

    fun observe(onError: (ErrorEntity) -> Unit, onSuccess: (List<String>) -> Unit) {
        // This observer passes 3 to collectors.ResultCollector, where the audios and podcast
        // observers pass 2.
        launchWithContext { repository.observeFavourites("programs").collect(ResultCollector(onError = onError, onSuccess = onSuccess, 3))
        }
    }
}
