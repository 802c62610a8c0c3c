/*
 * Handles a tools-button click. Code 0 forwards to the view model's onOptionsClick, and any other
 * code posts a navigation event that carries the view model's interestId.
 */
package app.player.list

import android.view.View
import com.nordetor.ser.presentation.screens.player.PlayerFragment
import com.nordetor.ser.presentation.screens.player.PlayerNavigation

class PlayerOptionsClickListener(
    private val playerViewModel: PlayerFragment?,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // A null fragment makes code 0 a no-op.
            0 -> playerViewModel?.viewModel?.onOptionsClick()
            else -> {
                val viewModel = playerViewModel!!.viewModel
                viewModel.navigationLiveData.value =
                    PlayerNavigation.GoToMiviRaList(viewModel.interestId)
            }
        }
    }
}
