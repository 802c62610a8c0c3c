package navigation

import android.os.Bundle
import androidx.navigation.NavController

/** The arguments bundle of a navigation from [navController]'s screen (an empty one, filled by the caller). */
object NavBundles {
    @Suppress("UNUSED_PARAMETER")
    fun create(navController: NavController): Bundle = Bundle()
}
