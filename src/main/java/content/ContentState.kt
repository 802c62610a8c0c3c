package content

import io.didomi.sdk.Didomi

/** The consent SDK's state for the settings: once it is ready, onReady gets true (its row shows). */
class ContentState {
    fun execute(onError: (Any?) -> Any?, onReady: (Any?) -> Any?) {
        Didomi.getInstance().onReady { onReady(true) }
    }
}
