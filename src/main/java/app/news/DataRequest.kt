package app.news

/**
 * A request that gathers several partial results and hands them on once all have arrived: [value]
 * holds a list result, deliverWhenReady counts one arrival.
 */
interface DataRequest {
    var value: List<*>?

    fun deliverWhenReady(onLoaded: Function3<*, *, *, *>)
}
