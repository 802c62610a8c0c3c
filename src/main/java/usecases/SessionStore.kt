package usecases

/** The signed-in user's stored session, as the settings name it (user.ImageLoader.Session); they never read it. */
typealias SessionStore = user.ImageLoader.Session
