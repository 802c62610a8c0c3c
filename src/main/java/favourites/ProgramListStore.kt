package favourites

import player.preferences.PlayerPreferences

/**
 * The program favourite ids, read and written through the player preferences (FavoritesRepository
 * adds and removes them).
 */
class ProgramListStore(val preferences: PlayerPreferences)
