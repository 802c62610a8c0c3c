package favourites

import player.preferences.PlayerPreferences

/**
 * The video favourite ids, read and written through the player preferences (FavoritesRepository
 * adds and removes them).
 */
class VideoListStore(val preferences: PlayerPreferences)
