/*
 * Rebuilds the program detail arguments from a navigation Bundle, reading the ProgramEntry stored
 * under "entryArg". fromBundle throws an exception rather than return a partial result when the
 * key is missing, the type cannot be stored, or the value is null.
 */
package app.programdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import java.io.Serializable

data class ProgramDetailFragmentArgs(
    val entryArg: ProgramEntry
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) : ProgramDetailFragmentArgs {
            // Set before any read so a Parcelable entry can be unmarshalled with this app's
            // classes.
            bundle.classLoader = ProgramDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("entryArg")) {
                throw IllegalArgumentException("Required argument \"entryArg\" is missing and does not have an android:defaultValue")
            }
            // The same storability check the writer in ProgramDetailAdapter.onPodcastSelected
            // makes before putting the entry in.
            if (!Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)
                && !Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)
            ) {
                throw UnsupportedOperationException(
                    ProgramEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key present with a null value reaches the exception below; a value of another type
            // makes this cast throw.
            val entry = bundle.get("entryArg") as ProgramEntry?
            if (entry != null) {
                return ProgramDetailFragmentArgs(entry)
            } else {
                throw IllegalArgumentException("Argument \"entryArg\" is marked as non-null but was passed a null value.")
            }
        }
    }
}
