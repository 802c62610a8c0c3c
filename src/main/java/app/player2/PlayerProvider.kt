package app.player2

/** The observers' and actions' name for the app's side of playback (CacheStore, as the DI definitions build it). */
typealias PlayerProvider = CacheStore
