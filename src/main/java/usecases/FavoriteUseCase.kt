package usecases

import app.favorites.FavoritesRepository

/** The programme detail's name for the favourites store. */
typealias FavoriteUseCase = FavoritesRepository

/** Loads the user's favourite ids (the programme detail asks for them as it opens). */
fun FavoriteUseCase.load() = loadIds { }
