/*
 * Keeps the home screen's bottom navigation in step with the navigation controller. On each
 * destination change, each of the four top-level destinations selects its menu item by a link
 * name. Any other destination leaves every item unchecked.
 */
package home

import androidx.navigation.c_2
import androidx.navigation.f_2
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.HomeActivity

class DestinationChangeListener(private val customActivity: HomeActivity) :
    c_2.b_2 {
    override fun a(
        controller: c_2,
        destination: f_2
    ) {
        // Each top-level destination id maps to the link name that selectMenuItemByLink looks up.
        when (destination.h) {
            R.id.navHome -> customActivity.run {
                selectMenuItemByLink("home")
            }

            R.id.navIcaro -> customActivity.run {
                selectMenuItemByLink("podcast")
            }

            R.id.navPersonal -> customActivity.run {
                selectMenuItemByLink("personal")
            }

            R.id.navMenu -> customActivity.run {
                selectMenuItemByLink("news")
            }

            else -> {

                // Unchecking every item only works once group 0 is non-exclusive, because an
                // exclusive group keeps one item checked. Exclusivity is restored afterwards, so a
                // later selection again unchecks the others.
                customActivity.binding.let { binding ->
                    binding.bottomNavigation.menu.setGroupCheckable(
                        0,
                        true,
                        false
                    )

                    binding.bottomNavigation.menu.run {
                        for (i in 0 until size()) {
                            getItem(i).isChecked = false
                        }
                    }

                    binding.bottomNavigation.menu.setGroupCheckable(
                        0,
                        true,
                        true
                    )

                }
            }
        }
    }
}
