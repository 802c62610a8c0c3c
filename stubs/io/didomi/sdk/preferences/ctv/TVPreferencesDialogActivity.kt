// Stand-in for the Didomi consent SDK's TV preferences activity (not served). The stand-in SDK
// shows no consent screens, so its click handler has nothing to update.
package io.didomi.sdk.preferences.ctv

import android.view.View

class TVPreferencesDialogActivity {
    companion object {
        /** Click on the activity's close button. */
        @JvmStatic
        fun H(activity: TVPreferencesDialogActivity, view: View) {}

        /** Click on another of the activity's buttons. */
        @JvmStatic
        fun M(activity: TVPreferencesDialogActivity, view: View) {}
    }
}
