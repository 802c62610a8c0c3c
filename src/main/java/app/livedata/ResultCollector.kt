package app.livedata

/** The favourites' result collector (app.preferences.ResultCollector) by the name the sections observer imports. */
typealias ResultCollector = app.preferences.ResultCollector
