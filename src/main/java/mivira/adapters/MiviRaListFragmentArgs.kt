/*
 * Reads the required entry for the list screen out of a navigation Bundle and wraps it in a
 * NavArgs value.
 */
package mivira.adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.nordetor.ser.presentation.screens.home.mivira.SectionViewEntry
import java.io.Serializable

/**
 * Navigation argument for MiviRaListFragment. entryArg is required. A missing key or a null value
 * throws IllegalArgumentException.
 */
data class MiviRaListFragmentArgs(
    val entryArg: SectionViewEntry
) : NavArgs {

    /** The screen's name for its entry. */
    val entry: SectionViewEntry get() = entryArg

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MiviRaListFragmentArgs {
            // The bundle's class loader is set to this class's loader so the stored entry's class
            // can be resolved when the bundle unpacks it.
            bundle.classLoader = MiviRaListFragmentArgs::class.java.classLoader
            val __entryArg : SectionViewEntry?
            if (!bundle.containsKey("entryArg")) {
                throw IllegalArgumentException("Required argument \"entryArg\" is missing and does not have an android:defaultValue")
            }
            // The key check runs first, so a missing key is reported before this type check. A
            // type that is neither Parcelable nor Serializable ends in
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(SectionViewEntry::class.java) || Serializable::class.java.isAssignableFrom(
                    SectionViewEntry::class.java
                )) {
                // bundle.get returns the raw stored value, and this cast throws ClassCastException
                // if another type was stored under entryArg.
                __entryArg = bundle.get("entryArg") as SectionViewEntry?
                if (__entryArg == null) {
                    throw IllegalArgumentException("Argument \"entryArg\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(SectionViewEntry::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return MiviRaListFragmentArgs(__entryArg)
        }
    }
}
