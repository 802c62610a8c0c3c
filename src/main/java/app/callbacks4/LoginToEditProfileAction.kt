/*
 * Describes navigation from the login screen to profile editing, packing its two defaulted
 * properties into a Bundle under keys spelled like the property names.
 */
package app.callbacks4

import android.os.Bundle
import androidx.navigation.NavDirections
import com.nordetor.ser.R

data class LoginToEditProfileAction(
    val navigatedFromDialog: Boolean = false,
    val originObversion: String = "",
) : NavDirections {
    override val actionId get() = R.id.action_loginFragment_to_editProfileFragment2

    /**
     * A new Bundle is built on every read.
     */
    override val arguments get() = Bundle().apply {
        putBoolean("navigatedFromDialog", navigatedFromDialog)
        putString("originObversion", originObversion)
    }

    override fun toString() =
        "ActionLoginFragmentToEditProfileFragment(navigatedFromDialog=$navigatedFromDialog, originObversion=$originObversion)"
}
