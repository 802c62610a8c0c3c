package collectors

/** The favourites' result collector (app.preferences.ResultCollector) by the name the programmes observer imports. */
typealias ResultCollector = app.preferences.ResultCollector
