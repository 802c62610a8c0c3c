// Branches of AudioStateHandler whose kinds nothing in the tree constructs: they need classes that exist
// nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import com.nordetor.serdata.entities.player.state.DorraVoStateEntity
import com.nordetor.serdata.entities.player.state.SERStateEntity
            3 -> {
                val state = p1 as SERStateEntity
                val item = target as GrillDomainEntity
                val binding = arg as GrillStatusBinding
                val audioIds = item.audios.map { it.id }
                // The item counts as playing if any of its audios is the player's current item. An
                // empty audios list never matches.
                val contains = audioIds.contains(state.playerItem.itemId)
                val playIcon = binding.playIcon
                val pauseIcon = binding.pauseIcon
                val loadingIcon = binding.loadingIcon
                // Exactly one icon is VISIBLE. The others are INVISIBLE, so they keep their layout
                // space and the row does not shift.
                if (contains) {
                    val statePlayer = state.statePlayer
                    if (statePlayer is DorraVoStateEntity.Connecting) {
                        loadingIcon.visibility = View.VISIBLE
                        pauseIcon.visibility = View.INVISIBLE
                        playIcon.visibility = View.INVISIBLE
                    } else if (statePlayer is DorraVoStateEntity.Playing) {
                        pauseIcon.visibility = View.VISIBLE
                        loadingIcon.visibility = View.INVISIBLE
                        playIcon.visibility = View.INVISIBLE
                    } else {
                        // Any other player state, such as paused or stopped, shows the play icon.
                        playIcon.visibility = View.VISIBLE
                        pauseIcon.visibility = View.INVISIBLE
                        loadingIcon.visibility = View.INVISIBLE
                    }
                } else {
                    // Items that are not current always show play, whatever the player is doing.
                    playIcon.visibility = View.VISIBLE
                    pauseIcon.visibility = View.INVISIBLE
                    loadingIcon.visibility = View.INVISIBLE
                }
            }
