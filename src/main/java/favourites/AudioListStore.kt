package favourites

import player.preferences.PlayerPreferences

/**
 * The audio favourite ids, read and written through the player preferences (FavoritesRepository
 * adds and removes them).
 */
class AudioListStore(val preferences: PlayerPreferences)
