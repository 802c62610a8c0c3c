package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchViewEntry

/** The station search screen's navigation argument: the entry it opens with ("viewEntry"). */
data class RadioStationSearchArgs(
    val viewEntry: RadioStationSearchViewEntry
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RadioStationSearchArgs {
            bundle.classLoader = RadioStationSearchArgs::class.java.classLoader
            if (!bundle.containsKey("viewEntry")) {
                throw IllegalArgumentException("Required argument \"viewEntry\" is missing and does not have an android:defaultValue")
            }
            val viewEntry = bundle.get("viewEntry") as RadioStationSearchViewEntry?
                ?: throw IllegalArgumentException("Argument \"viewEntry\" is marked as non-null but was passed a null value.")
            return RadioStationSearchArgs(viewEntry)
        }
    }
}
