package favourites

import player.preferences.PlayerPreferences

/**
 * The section favourite ids, read and written through the player preferences (FavoritesRepository
 * adds and removes them).
 */
class SectionListStore(val preferences: PlayerPreferences)
