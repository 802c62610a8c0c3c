/*
 * Holds the two navigation arguments for the profile-editing screen and rebuilds them from a
 * Bundle. fromBundle starts from the same defaults as the constructor, false and an empty string,
 * and replaces each one only when its presence check passes.
 */
package app.ui.actions

import android.os.Bundle
import androidx.navigation.NavArgs
import app.proxy.NavArgsHelper

data class EditProfileFragmentArgs(
    val navigatedFromDialog: Boolean = false,
    val originObversion: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle):EditProfileFragmentArgs {
            var navigatedFromDialog = false
            if (NavArgsHelper.hasArgument(bundle, "bundle", EditProfileFragmentArgs::class.java, "navigatedFromDialog")) {
                navigatedFromDialog = bundle.getBoolean("navigatedFromDialog")
            }
            var originObversion : String = ""
            if (bundle.containsKey("originObversion")) {
                // A key that is present but holds null is rejected instead of falling back to the
                // default, so originObversion is never null.
                originObversion = bundle.getString("originObversion")
                    ?: throw IllegalArgumentException("Argument \"originObversion\" is marked as non-null but was passed a null value.")
            }
            return EditProfileFragmentArgs(navigatedFromDialog, originObversion)
        }
    }
}
