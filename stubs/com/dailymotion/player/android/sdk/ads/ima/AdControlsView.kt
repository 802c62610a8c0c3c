// Stand-in for the Dailymotion player SDK's ad controls view (not served). The stand-in plays no
// ads, so there are no ad controls to react to clicks.
package com.dailymotion.player.android.sdk.ads.ima

import android.view.View

class AdControlsView {
    companion object {
        /** Click on one of the ad controls. */
        @JvmStatic
        fun c(controls: AdControlsView, view: View) {}

        /** Click on another of the ad controls. */
        @JvmStatic
        fun d(controls: AdControlsView, view: View) {}
    }
}
