package preferences

/** The profile screen's name for the stored user id it reads (user.ImageLoader's session). */
typealias UserIdPreference = user.ImageLoader
