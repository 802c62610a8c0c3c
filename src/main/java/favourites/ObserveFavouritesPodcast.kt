package favourites

import app.base.ScopedViewModel
import player.preferences.PlayerPreferences

/**
 * The repository stays public because ObserveFavouritesPodcastStart reads it to observe "podcast".
 */
class ObserveFavouritesPodcast(val repository: PlayerPreferences) : ScopedViewModel() {
    /** The context of the scope its observation runs in. */
    val coroutineContext get() = scope.coroutineContext
}
