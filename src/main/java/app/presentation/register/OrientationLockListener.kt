/*
 * Re-applies the base activity's orientation rule after every global layout, so compact windows
 * stay in portrait and others follow the user's rotation.
 */
package app.presentation.register

import android.content.pm.ActivityInfo
import android.view.ViewTreeObserver

class OrientationLockListener(
    private val activity: BaseScreenActivity<*, *, *>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.requestedOrientation =
            if (activity.isTablet()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }
}
