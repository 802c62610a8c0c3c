package favourites

import app.base.ScopedViewModel
import player.preferences.PlayerPreferences

/**
 * A ScopedViewModel that keeps a PlayerPreferences and declares no members.
 */
class StorageRepository(private val repository: PlayerPreferences) : ScopedViewModel() {

}
