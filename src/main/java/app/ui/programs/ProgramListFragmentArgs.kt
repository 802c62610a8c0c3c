/*
 * Reads the required entryArg navigation argument from a Bundle into a data class. A missing key,
 * a null value, or an entry type that is neither Parcelable nor Serializable each ends in an
 * exception.
 */
package app.ui.programs

import android.os.Bundle
import android.os.Parcelable
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListViewEntry
import java.io.Serializable
import app.proxy.NavArgsHelper
import androidx.navigation.NavArgs

data class ProgramListFragmentArgs(
    val entry: ProgramListViewEntry
) : NavArgs {

    /**
     * Reports the field under its bundle key, entryArg, rather than under the property name.
     */
    override fun toString(): String = "ProgramListFragmentArgs(entryArg=" + entry + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramListFragmentArgs {
            if (!NavArgsHelper.containsArgument(bundle, "bundle", ProgramListFragmentArgs::class.java, "entryArg")) {
                throw IllegalArgumentException("Required argument \"entryArg\" is missing and does not have an android:defaultValue")
            }
            val entry: ProgramListViewEntry
            // This tests the declared class, not the stored value. The bundle value is then cast
            // unchecked, so a stored value of another type fails with ClassCastException.
            if (Parcelable::class.java.isAssignableFrom(ProgramListViewEntry::class.java) || Serializable::class.java.isAssignableFrom(ProgramListViewEntry::class.java)) {
                entry = bundle.get("entryArg") as ProgramListViewEntry?
                    ?: throw IllegalArgumentException("Argument \"entryArg\" is marked as non-null but was passed a null value.")
            }
            else {
                throw UnsupportedOperationException(ProgramListViewEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return ProgramListFragmentArgs(entry)
        }
    }

}
