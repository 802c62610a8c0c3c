package callbacks

/** The programme detail's cross-podcast parameters: DispatchLambda2 kind 16 (the first entry's id and account). */
typealias CrossPodcastCallback = app.callbacks2.DispatchLambda2
