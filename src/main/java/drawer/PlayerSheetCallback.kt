package drawer

import android.view.View
import app.binding.HomeBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordetor.ser.presentation.screens.home.HomeActivity

/**
 * Follows the home shell's bottom-sheet player: while the player slides up the bottom bar slides
 * out of sight by the same fraction, and the drawer stays shut while the player is expanded.
 */
class PlayerSheetCallback(
    private val binding: HomeBinding,
    private val activity: HomeActivity
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                binding.drawerLayout.closeDrawers()
                binding.bottomNavigation.translationY = binding.bottomNavigation.height.toFloat()
            }
            BottomSheetBehavior.STATE_COLLAPSED -> binding.bottomNavigation.translationY = 0f
        }
    }

    // slideOffset runs from 0 (collapsed) to 1 (expanded); below 0 the sheet is hiding.
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val offset = slideOffset.coerceIn(0f, 1f)
        binding.bottomNavigation.translationY = binding.bottomNavigation.height * offset
    }
}
