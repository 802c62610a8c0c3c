// Stand-in for an obfuscated view class of the Didomi consent SDK (not served): its purpose-list
// screen. The stand-in SDK shows no consent screens, so its click handlers have nothing to update.
package io.didomi.sdk

import android.view.View
import android.widget.Button
import io.didomi.sdk.purpose.common.model.PurposeCategory

class ib_2 {
    companion object {
        /** Click on a purpose category's button. */
        @JvmStatic
        fun w0(screen: ib_2, category: PurposeCategory, button: Button, view: View) {}

        /** Click on the screen's own button. */
        @JvmStatic
        fun x0(screen: ib_2, view: View) {}
    }
}
