package session

/** The session settings under the name the station search gives them (it reads whether the user is logged in). */
typealias UserTokenObservable = config.ConfigHolder
