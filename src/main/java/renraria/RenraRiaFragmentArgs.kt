/*
 * Wraps the required navigation argument entryArg and rebuilds it from a Bundle. The rebuild fails
 * unless the entry is present, its type is Parcelable or Serializable, and its value is non-null.
 */
package renraria

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.proxy.NavArgsHelper
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaViewEntry
import java.io.Serializable

data class RenraRiaFragmentArgs(
    val entryArg: RenraRiaViewEntry
) : NavArgs {

    companion object {
        /**
         * Lets Java callers invoke fromBundle on the class itself.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): RenraRiaFragmentArgs {
            if (!NavArgsHelper.hasArgument(bundle, "bundle", RenraRiaFragmentArgs::class.java, "entryArg")) {
                throw IllegalArgumentException("Required argument \"entryArg\" is missing and does not have an android:defaultValue")
            }
            // This checks the class, not the value, so it fails for any bundle if the type
            // implements neither interface.
            if (!Parcelable::class.java.isAssignableFrom(RenraRiaViewEntry::class.java) &&
                !Serializable::class.java.isAssignableFrom(RenraRiaViewEntry::class.java)
            ) {
                throw UnsupportedOperationException(
                    RenraRiaViewEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A null value reaches the elvis branch, while a value of another type makes the cast
            // throw ClassCastException.
            val entryArg = bundle.get("entryArg") as RenraRiaViewEntry?
                ?: throw IllegalArgumentException("Argument \"entryArg\" is marked as non-null but was passed a null value.")
            return RenraRiaFragmentArgs(entryArg)
        }
    }
}
