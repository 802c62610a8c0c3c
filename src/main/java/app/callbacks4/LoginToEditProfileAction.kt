package app.callbacks4

import D1.z_2
import android.os.Bundle
import com.nordetor.ser.R

data class LoginToEditProfileAction(
    val navigatedFromDialog: Boolean = false,
    val originObversion: String = "",
) : z_2 {
    override fun c() = R.id.action_loginFragment_to_editProfileFragment2

    /**
     * Both arguments are always written, defaults included, under keys that match the property
     * names.
     */
    override fun b() = Bundle().apply {
        putBoolean("navigatedFromDialog", navigatedFromDialog)
        putString("originObversion", originObversion)
    }

    override fun toString() =
        "ActionLoginFragmentToEditProfileFragment(navigatedFromDialog=$navigatedFromDialog, originObversion=$originObversion)"
}
