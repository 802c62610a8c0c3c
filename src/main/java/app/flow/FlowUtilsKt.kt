/*
 * Extension helpers on Source: wrap it, or add caching unless its descriptor already reports
 * cached.
 */
package app.flow

import model.Source
import wrappers.CachedSource
import wrappers.WrappedSource

fun <T> Source<T>.wrap(): WrappedSource<T> {
    return WrappedSource(this)
}

    fun <T> Source<T>.ensureCached(): Source<T> {
        return if (descriptor().isCached()) this else CachedSource(this)
    }
