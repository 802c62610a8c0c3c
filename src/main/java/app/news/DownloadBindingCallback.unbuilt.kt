// Branches of DownloadBindingCallback whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import com.nordetor.ser.R
import com.nordetor.serdata.entities.player.DorraVoItemEntity
import databinding.ItemPlayerEpisodeBinding
import episodes.PlayerEpisodesAdapter
            /**
             * Kind 3 paints an episode row for its selection state: value is the selected flag,
             * target is the row's binding, and capture is the view holder whose context resolves
             * the unselected colour.
             */
            3 -> {
                val selected = value as Boolean?
                val binding = target as ItemPlayerEpisodeBinding
                val holder = capture as PlayerEpisodesAdapter.EpisodeViewHolder
                val tvItemPlayerEpisodeId = binding.tvItemPlayerEpisodeId
                val constraintLayoutItemPlayer = binding.constraintLayoutItemPlayer
                // A null flag counts as not selected, so only true takes the first branch. The
                // other branch sets a colour read through the row's context, not a drawable
                // resource.
                if (selected == true) {
                    constraintLayoutItemPlayer.setBackgroundResource(2131230865)
                    tvItemPlayerEpisodeId.setTextAppearance(2132018657)
                } else {
                    constraintLayoutItemPlayer.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.grill_row_light))
                    tvItemPlayerEpisodeId.setTextAppearance(2132018640)
                }
                return Unit
            }
            else -> {
                // Any other kind records one item's download status. The status is stored in the
                // view model's map under the item's id, and that same map is set on the LiveData
                // again so its observers see the change.
                val downloadProgressEntity = value as DownloadProgressEntity
                val playerViewModel = target as PlayerViewModel
                val item = capture as DorraVoItemEntity
                val downloadStatuses = playerViewModel.downloadStatuses
                downloadStatuses[item.itemId] = downloadProgressEntity.status
                playerViewModel.downloadStatusLiveData.value = downloadStatuses
                return Unit
            }
