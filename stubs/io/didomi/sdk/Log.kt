// Stand-in for the Didomi consent SDK's logger (not served): hands the message to Android's log
// under the SDK's tag.
package io.didomi.sdk

object Log {
    @JvmStatic
    fun i(message: String) {
        android.util.Log.i("Didomi", message)
    }
}
