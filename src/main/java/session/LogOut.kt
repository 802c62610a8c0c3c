package session

/** The profile screen's name for the logout it runs (app.login.LoginDependencies). */
typealias LogOut = app.login.LoginDependencies
