// Stand-in for the Didomi consent SDK (not served): a callback run when the SDK is ready.
package io.didomi.sdk.functionalinterfaces

fun interface DidomiCallable {
    @Throws(Exception::class)
    fun call()
}
