/*
 * Holds a PlayerPreferences repository, which StartObserveFavouritesPodcast reads favourites from.
 */
package podcast.domain

import app.base.ScopedViewModel
import player.preferences.PlayerPreferences

class PodcastViewModel( 
    val repository: PlayerPreferences) : ScopedViewModel() {
}
