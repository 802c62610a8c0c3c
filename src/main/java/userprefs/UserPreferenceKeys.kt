package userprefs

/** The listening and station writers' name for the Firestore client and document keys. */
typealias UserPreferenceKeys = app.userpreference.UserPreferenceKeys
