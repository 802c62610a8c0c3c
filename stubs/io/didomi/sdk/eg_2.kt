// Stand-in for an obfuscated view class of the Didomi consent SDK (not served): one of its
// consent screens. The stand-in SDK shows no consent screens, so its click handlers have nothing
// to update.
package io.didomi.sdk

import android.view.View

class eg_2 {
    companion object {
        /** Click on a vendor row. */
        @JvmStatic
        fun f(row: cg_2.f_2, item: vf_2.a_2, view: View) {}
    }
}
