package app.news

import alerts.AlertsCache
import ads.AdLoadState
import androidx.core.content.ContextCompat
import callbacks.DoneCallback
import com.nordetor.ads.RobapaginasAdView
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import com.nordetor.serdata.entities.player.DorraVoItemEntity
import databinding.ItemPlayerEpisodeBinding
import episodes.PlayerEpisodesAdapter

/**
 * Groups several callbacks; [kind] selects which one runs, [target] and [capture] hold its captured values.
 */
class DownloadBindingCallback(val kind: Int, val target: Any?, val capture: Any?) : (Any?) -> Any? {

    /**
     * Always selects kind 0, whose value is ignored here, unlike DownloadProgressCallback.
     */
    constructor(request: DataRequest, callback: Function3<*, *, *, *>) : this(0, request, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val request = target as DataRequest
                request.deliverWhenReady(capture as Function3<*, *, *, *>)
                return Unit
            }
            1 -> {
                val function = capture as Function1<*, *>
                val state = value as AdLoadState
                // The only branch that returns the handler's result rather than Unit.
                return RobapaginasAdView.handleAdResult(target as RobapaginasAdView, function, state)
            }
            2 -> {
                val alerts = value as List<String>
                val cache = target as AlertsCache
                val onDone = capture as DoneCallback
                // An empty list is stored as null, so an empty result matches a cleared cache.
                cache.cachedAlerts = if (alerts.isEmpty()) null else alerts
                AlertsCache.refresh(cache, onDone)
                return Unit
            }
            3 -> {
                val selected = value as Boolean?
                val binding = target as ItemPlayerEpisodeBinding
                val holder = capture as PlayerEpisodesAdapter.EpisodeViewHolder
                val tvItemPlayerEpisodeId = binding.tvItemPlayerEpisodeId
                val constraintLayoutItemPlayer = binding.constraintLayoutItemPlayer
                // A null value counts as not selected.
                if (selected == true) {
                    constraintLayoutItemPlayer.setBackgroundResource(2131230865)
                    tvItemPlayerEpisodeId.setTextAppearance(2132018657)
                } else {
                    constraintLayoutItemPlayer.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, 2131100761))
                    tvItemPlayerEpisodeId.setTextAppearance(2132018640)
                }
                return Unit
            }
            else -> {
                val downloadProgressEntity = value as DownloadProgressEntity
                val playerViewModel = target as PlayerViewModel
                val item = capture as DorraVoItemEntity
                val downloadStatuses = playerViewModel.downloadStatuses
                // Keyed by item id, so a newer update replaces the older status for the same item.
                downloadStatuses[item.itemId] = downloadProgressEntity.status
                // The whole map is posted, not just the changed entry.
                playerViewModel.downloadStatusLiveData.l(downloadStatuses)
                return Unit
            }
        }
    }
}
