package usecases

/** The signed-in user's profile and session, as the settings read it (user.ImageLoader). */
typealias ProfileStore = user.ImageLoader
