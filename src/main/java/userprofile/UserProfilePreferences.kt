package userprofile

/** The profile screen's name for the stored account it shows (user.ImageLoader). */
typealias UserProfilePreferences = user.ImageLoader
