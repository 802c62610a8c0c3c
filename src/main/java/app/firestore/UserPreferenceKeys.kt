package app.firestore

/** The user-preferences manager's name for its Firestore client and document keys. */
typealias UserPreferenceKeys = app.userpreference.UserPreferenceKeys
