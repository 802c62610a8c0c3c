package common

/** Builds a value on its first use, once, from the given provider. */
object LazyFactory {

    @JvmStatic
    fun <T> create(provider: () -> T): Lazy<T> = lazy(provider)
}
