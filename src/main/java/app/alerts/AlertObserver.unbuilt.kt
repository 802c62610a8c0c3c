// Branches of AlertObserver whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import androidx.core.content.res.ResourcesCompat
import app.player.list.PlayerItemViewHolder
import com.nordetor.ser.R
import com.nordetor.serdata.entities.player.state.DorraVoStateEntity
import com.nordetor.serdata.entities.player.state.SERStateEntity
            else -> {
                // Any other kind handles a player state change for one player list row; the branch
                // runs again on each new state.
                var state = change as SERStateEntity
                var holder = owner as PlayerItemViewHolder
                // The row counts as the current item only when all seven fields of the state's
                // item match its own: id, title, album, artist, podcast url, cover url and
                // duration. For example, the same id with another cover url fails the check and
                // sends the row to showDownloadedState.
                if (state.playerItem.itemId == holder.item.id &&
                    state.playerItem.itemTitle == holder.item.title &&
                    state.playerItem.itemAlbum == holder.item.album &&
                    state.playerItem.itemArtist == holder.item.artist &&
                    state.playerItem.itemPodcastUrl == holder.item.url &&
                    state.playerItem.itemCoverUrl == holder.item.coverUrl &&
                    state.playerItem.itemDuration == holder.item.duration) {
                    var playerState = state.statePlayer
                    var binding = holder.binding
                    // Each of the three known states shows exactly one of the four status icons
                    // and sets the same title colour. INVISIBLE rather than GONE keeps every
                    // icon's space, so the row's layout does not shift between states.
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
                            // Paused shows only the paused icon, with the same title colour as
                            // playing.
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
                            // Connecting shows only the connecting icon, so the row tells a stream
                            // that is still starting apart from one that is playing.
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
                            // Any other state of the matching row is handled the same as a row
                            // that is not current.
                            holder.showDownloadedState()
                        }
                    }
                } else {
                    // A row whose item differs from the state's item goes through
                    // showDownloadedState. This way, the row that was current is reset when the
                    // next state names another item.
                    holder.showDownloadedState()
                }
            }
