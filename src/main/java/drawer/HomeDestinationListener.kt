package drawer

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeActivity

/**
 * Keeps the home shell's bottom bar in step with navigation: reaching one of the tab screens
 * (by back, a deep link or a tap) marks the bar item whose link names that tab.
 */
class HomeDestinationListener(private val activity: HomeActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val link = when (destination.id) {
            R.id.homeContainer -> "home"
            R.id.miviRaFragment -> "podcast"
            R.id.serNewsFragment -> "news"
            R.id.serYoFragment -> "personal"
            else -> null
        }
        link?.let { activity.selectMenuItemByLink(it) }
    }
}
