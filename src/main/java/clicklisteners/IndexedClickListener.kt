package clicklisteners

import android.view.View
import app.calrerio.cards.LocalPodcastsViewHolder
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/**
 * A click on a cover section's part, chosen by kind, with the holder and the item it was set with.
 * Kind 2: the station of a local podcasts section (opens the station, as a favourite station).
 */
class IndexedClickListener(private val kind: Int, private val target: Any?, private val item: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> (target as LocalPodcastsViewHolder).callback.onFavoriteStationClick(item as RadioStationEntity)
            else -> throw UnsupportedOperationException("IndexedClickListener kind $kind")
        }
    }
}
