package results

/** The outcome the realtime-database ad collectors (the ads2 collectors) send: result.Result under their name. */
typealias EntitiesResult<T> = result.Result<T>
