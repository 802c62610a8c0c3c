/*
 * Rebuilds the station search screen's argument from a navigation Bundle, throwing
 * IllegalArgumentException when "entryArg" is missing or null.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchViewEntry

/** The station search screen's navigation argument: the entry it opens with ("entryArg"). */
data class RadioStationSearchArgs(
    val viewEntry: RadioStationSearchViewEntry
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RadioStationSearchArgs {
            // Set before any read so the stored entry is rebuilt with this app's class loader.
            bundle.classLoader = RadioStationSearchArgs::class.java.classLoader
            if (!bundle.containsKey("entryArg")) {
                throw IllegalArgumentException("Required argument \"entryArg\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null is rejected here as well.
            val viewEntry = bundle.get("entryArg") as RadioStationSearchViewEntry?
                ?: throw IllegalArgumentException("Argument \"entryArg\" is marked as non-null but was passed a null value.")
            return RadioStationSearchArgs(viewEntry)
        }
    }
}
