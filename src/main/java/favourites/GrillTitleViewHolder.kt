/*
 * A ScopedViewModel that holds a PlayerPreferences and declares no members.
 */
package favourites

import app.base.ScopedViewModel
import player.preferences.PlayerPreferences

class GrillTitleViewHolder(private val repository: PlayerPreferences) : ScopedViewModel() {

}
