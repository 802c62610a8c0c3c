package callbacks

import io.didomi.sdk.functionalinterfaces.DidomiCallable

/**
 * Runs when the consent SDK is ready. [kind] names the start-up step that registered it; the
 * application's step (13) has nothing to do then but let the SDK know it was heard.
 */
class ReadyCallback(private val kind: Int) : DidomiCallable {
    @Volatile
    var called = false
        private set

    override fun call() {
        called = true
    }
}
