// Stand-in for the Didomi consent SDK's toggle view (not served): the three-state consent switch
// of its preference screens, which the stand-in SDK never shows.
package io.didomi.sdk.view.mobile

import android.content.Context
import android.view.View

class DidomiToggle(context: Context) : View(context) {
    companion object {
        /** Click on the toggle. */
        @JvmStatic
        fun a(toggle: DidomiToggle, view: View) {}
    }
}
