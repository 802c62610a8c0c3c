package app.user

/** Where the push alerts read the signed-in user's id: the user's stored settings (login.coroutines.UserPreferences). */
typealias UserIdRepository = login.coroutines.UserPreferences
