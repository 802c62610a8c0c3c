package podcast.domain

/** The favourites' result collector (app.preferences.ResultCollector) by the name the podcasts observer imports. */
typealias ResultCollector = app.preferences.ResultCollector
