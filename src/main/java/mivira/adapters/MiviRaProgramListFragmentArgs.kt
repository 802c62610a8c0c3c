/*
 * Reads the required program entry out of a navigation Bundle and wraps it in a NavArgs value for
 * the program list screen.
 */
package mivira.adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.nordetor.ser.presentation.screens.home.mivira.ProgramViewEntry
import java.io.Serializable

/**
 * Navigation argument for MiviRaProgramListFragment. entryArg is required. A missing key or a null
 * value throws IllegalArgumentException.
 */
data class MiviRaProgramListFragmentArgs(
    val entryArg: ProgramViewEntry
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MiviRaProgramListFragmentArgs {
            // Pointing the bundle at this class's loader lets it resolve the entry's class while
            // it unpacks the stored value.
            bundle.classLoader = MiviRaProgramListFragmentArgs::class.java.classLoader
            val __entryArg : ProgramViewEntry?
            if (!bundle.containsKey("entryArg")) {
                throw IllegalArgumentException("Required argument \"entryArg\" is missing and does not have an android:defaultValue")
            }
            // A missing key is reported before this type check. A ProgramViewEntry that is neither
            // Parcelable nor Serializable makes any call with the key present throw
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(ProgramViewEntry::class.java) ||
                Serializable::class.java.isAssignableFrom(ProgramViewEntry::class.java)) {
                // If a value of another type is stored under entryArg, this cast throws
                // ClassCastException.
                __entryArg = bundle.get("entryArg") as ProgramViewEntry?
                if (__entryArg == null) {
                    throw IllegalArgumentException("Argument \"entryArg\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(ProgramViewEntry::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return MiviRaProgramListFragmentArgs(__entryArg)
        }
    }
}
