package app.login

/** The personal zone's name for the logout watcher it launches (session.ObserveLogout). */
typealias ProfileEditor = session.ObserveLogout
