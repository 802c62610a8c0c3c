/*
 * A ScopedViewModel that keeps a PlayerPreferences but declares no members.
 */
package favourites

import app.base.ScopedViewModel
import player.preferences.PlayerPreferences

class FavouritesViewModelN(private val repository: PlayerPreferences) : ScopedViewModel() {

}
