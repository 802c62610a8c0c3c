package session

/** One of the session holders that LoginDependencies resolves lazily from Koin (it reads no member). */
class SessionDataSource
