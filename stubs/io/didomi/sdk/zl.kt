// Stand-in for an obfuscated list adapter of the Didomi consent SDK (not served). The stand-in SDK
// shows no consent screens, so a click on one of its rows changes nothing.
package io.didomi.sdk

import android.view.View

class zl {
    open class a_2

    companion object {
        @JvmStatic
        fun g(holder: am, item: vl.a_2, adapter: zl, view: View) {}
    }
}
