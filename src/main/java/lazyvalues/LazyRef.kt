package lazyvalues

/** A value made on first use and kept (the media service's lazily resolved helpers). */
class LazyRef(private val make: () -> Any?) {
    private val held by lazy(make)

    fun getValue(): Any? = held
}
