package observers

import android.view.View
import app.binding.GrillPlayerBinding
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.R
import com.nordetor.serdata.entities.GrillDomainEntity

/**
 * Shows the player's state on a grill row; kind selects the row. Kind 1: a finished programme's
 * row (its play icon and progress bar), for the programme whose audio is the player's item.
 */
class GrillStateCallback(
    val kind: Int,
    val entity: GrillDomainEntity,
    val binding: GrillPlayerBinding
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                val state = value as? SERStateEntity ?: return
                val isThisProgramme = entity.audios.any { it.id == state.playerItem.id }
                val statePlayer = state.statePlayer
                // Another programme's audio, or no audio, leaves the row showing play.
                binding.progressBar.visibility =
                    if (isThisProgramme && statePlayer is DorraVoStateEntity.Connecting) View.VISIBLE else View.GONE
                binding.icon.visibility =
                    if (isThisProgramme && statePlayer is DorraVoStateEntity.Connecting) View.INVISIBLE else View.VISIBLE
                binding.icon.setImageResource(
                    if (isThisProgramme && statePlayer is DorraVoStateEntity.Playing) R.drawable.ic_pause else R.drawable.ic_play
                )
            }
        }
    }
}
