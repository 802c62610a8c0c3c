package app.login

/** The personal zone's name for the login watcher it launches (session.ObserveLogin). */
typealias ProfileUseCase = session.ObserveLogin
