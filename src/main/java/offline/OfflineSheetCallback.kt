package offline

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordetor.ser.databinding.ActivityOfflineModeBinding

/**
 * The offline screen's player sheet: while it slides, the player cross-fades from the minimized
 * to the maximized view.
 */
class OfflineSheetCallback(private val binding: ActivityOfflineModeBinding) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // The offset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded); only the
        // collapsed-to-expanded part moves the fade.
        binding.playerView.setTransitionProgress(slideOffset.coerceIn(0f, 1f))
    }
}
