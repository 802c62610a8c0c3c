// Stand-in for the ad-loading library behind the list MPU slots (not served): a load first runs
// the slot's set-up callback, then asks for an ad in the given sizes; with no ad server the answer
// is always "no fill", so the result callback is never called and the slot stays empty.
package loading

object CallbackAttacher {
    class Request(val sizes: List<Any?>)

    private val requests = mutableListOf<Request>()

    /** A copy of the requests made so far. */
    @JvmStatic
    fun requests(): List<Request> = synchronized(requests) { requests.toList() }

    @JvmStatic
    fun attach(sizes: List<Any?>, onResult: (Any?) -> Any?, onAttach: () -> Any?) {
        onAttach()
        synchronized(requests) { requests.add(Request(sizes.toList())) }
    }
}
