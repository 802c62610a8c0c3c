package app.size

/**
 * Injected into SizeWarningViewModel beside SizeWarningInteractor; no member of it is used yet.
 */
class SearchHistoryStore
