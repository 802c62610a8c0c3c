package app.userpreferences

/** Stands for a missing text field when a stored station is turned into an entity or back. */
const val EMPTY_STRING = ""
