// Stand-in for an obfuscated view class of the Didomi consent SDK (not served): one of its
// consent screens. The stand-in SDK shows no consent screens, so its click handlers have nothing
// to update.
package io.didomi.sdk.notice.ctv

import android.view.View

class a_2 {
    companion object {
        /** Click on one of the TV notice's buttons. */
        @JvmStatic
        fun x0(screen: a_2, view: View) {}

        /** Click on another of the TV notice's buttons. */
        @JvmStatic
        fun C0(screen: a_2, view: View) {}
    }
}
