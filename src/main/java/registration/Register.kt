package registration

/** The profile screen's name for the birthday change it saves (app.preferences.ModificationCoroutineScope). */
typealias Register = app.preferences.ModificationCoroutineScope
