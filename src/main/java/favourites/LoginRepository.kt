package favourites

import app.base.ScopedViewModel
import player.preferences.PlayerPreferences

/**
 * A ScopedViewModel holding a PlayerPreferences, with no members of its own.
 */
class LoginRepository(private val repository: PlayerPreferences) : ScopedViewModel() {

}
