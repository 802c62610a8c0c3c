// Stand-in for an obfuscated view class of the Didomi consent SDK (not served): one of its
// consent screens. The stand-in SDK shows no consent screens, so its click handlers have nothing
// to update.
package io.didomi.sdk

import android.view.View

class xe_2 {
    companion object {
        /** Click on one of the screen's views. */
        @JvmStatic
        fun z0(screen: xe_2, view: View) {}
    }
}
