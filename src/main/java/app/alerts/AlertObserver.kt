package app.alerts

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.player.list.PlayerItemViewHolder
import com.nordetor.ser.R
import androidx.appcompat.widget.SwitchCompat
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.dorravo.entities.state.SERStateEntity

// Kind 0 keeps a program's alert switch in sync with the subscribed tags;
// any other kind shows the player state of the holder's item.
class AlertObserver(
    private val owner: RecyclerView.ViewHolder,
    private val kind: Int
) : Observer<Any> {

    /**
     * The owner and change types depend on kind: kind 0 needs a ProgramNotificationViewHolder and
     * a List of tags, any other kind a PlayerItemViewHolder and a SERStateEntity, or the casts
     * throw ClassCastException.
     */
    override fun onChanged(change: Any) {
        when (kind) {
            0 -> {
                var alarms = change as List<String>
                var holder = owner as ProgramNotificationsAdapter.ProgramNotificationViewHolder
                var notifications = holder.notifications ?: emptyList()
                // The switch is on when at least one of the program's notifications has its id
                // among the tags. An empty tag list unchecks it and hides the nested list.
                var active = notifications.any { alarms.contains(it.id) }
                var binding = holder.binding
                (binding.toggle as SwitchCompat).isChecked = active
                binding.list.visibility = if (active) View.VISIBLE else View.GONE
            }
            else -> {
                var state = change as SERStateEntity
                var holder = owner as PlayerItemViewHolder
                // State is applied only when every field of the player item equals the holder's
                // item. Any mismatch, such as the same id with a different title, resets the row
                // to its downloaded look.
                if (state.playerItem.id == holder.item.id &&
                    state.playerItem.title == holder.item.title &&
                    state.playerItem.album == holder.item.album &&
                    state.playerItem.artist == holder.item.artist &&
                    state.playerItem.podcastUrl == holder.item.url &&
                    state.playerItem.coverUrl == holder.item.coverUrl &&
                    state.playerItem.duration == holder.item.duration) {
                    var playerState = state.statePlayer
                    var binding = holder.binding
                    // Each branch sets all four icons so exactly one is visible, because a reused
                    // holder may still show the previous state's icon.
                    when (playerState) {
                        is DorraVoStateEntity.Playing -> {
                            binding.downloadedIcon.visibility = View.INVISIBLE
                            binding.pausedIcon.visibility = View.INVISIBLE
                            binding.playingIcon.visibility = View.VISIBLE
                            binding.connectingIcon.visibility = View.INVISIBLE
                            binding.titleText.setTextColor(
                                ResourcesCompat.getColor(
                                    holder.itemView.resources,
                                    R.color.black_A9AAB,
                                    null
                                )
                            )
                        }
                        is DorraVoStateEntity.Paused -> {
                            binding.downloadedIcon.visibility = View.INVISIBLE
                            binding.pausedIcon.visibility = View.VISIBLE
                            binding.playingIcon.visibility = View.INVISIBLE
                            binding.connectingIcon.visibility = View.INVISIBLE
                            binding.titleText.setTextColor(
                                ResourcesCompat.getColor(
                                    holder.itemView.resources,
                                    R.color.black_A9AAB,
                                    null
                                )
                            )
                        }
                        is DorraVoStateEntity.Connecting -> {
                            binding.downloadedIcon.visibility = View.INVISIBLE
                            binding.pausedIcon.visibility = View.INVISIBLE
                            binding.playingIcon.visibility = View.INVISIBLE
                            binding.connectingIcon.visibility = View.VISIBLE
                            binding.titleText.setTextColor(
                                ResourcesCompat.getColor(
                                    holder.itemView.resources,
                                    R.color.black_A9AAB,
                                    null
                                )
                            )
                        }
                        else -> {
                            // States other than Playing, Paused and Connecting fall back to the
                            // downloaded look.
                            holder.showDownloadedState()
                        }
                    }
                } else {
                    holder.showDownloadedState()
                }
            }
        }
    }
}
