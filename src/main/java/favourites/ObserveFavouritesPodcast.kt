package favourites

import app.base.ScopedViewModel
import player.preferences.PlayerPreferences

/**
 * The repository stays public because ObserveFavouritesPodcastStart reads it to observe "podcast".
 */
class ObserveFavouritesPodcast(val repository: PlayerPreferences) : ScopedViewModel() {

}
