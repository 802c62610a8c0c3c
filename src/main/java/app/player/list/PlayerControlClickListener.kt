/*
 * Handles a player-row click by action code: 0 plays through the media session's transport
 * controls, and any other code posts an options state for the selected item.
 */
package app.player.list

import android.view.View
import com.nordetor.ser.presentation.screens.player.PlayerFragment
import com.nordetor.ser.presentation.screens.player.PlayerState

class PlayerControlClickListener(
    private val playerViewModel: PlayerFragment?,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> if (playerViewModel != null) {
                // A missing session, controller or transport controls makes the click do nothing.
                playerViewModel.viewModel.playbackQueue.value.player.controller.session.mediaSession()?.mediaController?.transportControls?.play()
            }
            else -> {
                val viewModel = playerViewModel!!.viewModel
                viewModel.selectedItem?.let { item -> viewModel.stateLiveData.value = PlayerState.ShowOptions(item) }
            }
        }

    }
}
