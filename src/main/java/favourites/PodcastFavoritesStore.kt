package favourites

import player.preferences.PlayerPreferences

/**
 * The podcast favourite ids, read and written through the player preferences (FavoritesRepository
 * adds and removes them).
 */
class PodcastFavoritesStore(val preferences: PlayerPreferences)
