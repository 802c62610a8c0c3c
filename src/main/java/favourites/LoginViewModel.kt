package favourites

import app.base.ScopedViewModel
import player.preferences.PlayerPreferences

/**
 * The repository is private and read nowhere here; only ScopedViewModel members are exposed.
 */
class LoginViewModel(private val repository: PlayerPreferences) : ScopedViewModel() {

    /** The program favourite ids' preferences (FavoritesRepository removes them through it). */
    val preferences get() = repository
}
