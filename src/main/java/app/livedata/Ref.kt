package app.livedata

/**
 * The repository NetworkMonitor asks Koin for. NetworkMonitor never reads it, so it holds no
 * members yet.
 */
class Ref
