/*
 * Binds one ad row of the CalreRio list into a RobapaginasAdView. If the row's index is already in
 * the shared robasAdded list, nothing happens. Otherwise the ad type's digits give a 0-based slot.
 * If that slot is already listed, the container is cleared; if not, an ad is loaded with a size
 * picked by how many entries robasAdded holds.
 */
package app.ads.calreRio

import ads.RobapaginasAds
import android.content.Context
import app.binding.AdBinding
import app.bradenia.ModelViewHolder
import com.nordetor.ads.RobapaginasAdView
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

class CalreRioAdHolder(private val binding: AdBinding) : ModelViewHolder<CalreRioRecyclerModel.Ad.Content>(binding.root) {

    /**
     * Rewritten on every bind that passes the index check, so it only reflects the most recently
     * bound ad.
     */
    private var adIndex: Int = 0

    /**
     * Each holder owns one loader, which is reused whenever the row is rebound.
     */
    private val adLoader: RobapaginasAds = RobapaginasAds()

    override fun bind(data: CalreRioRecyclerModel, index: Int, robasAdded: ArrayList<Int>) {
        // The cast throws ClassCastException if any other model is bound to this holder.
        val item = data as CalreRioRecyclerModel.Ad.Content
        if (!robasAdded.contains(index)) {
            with(item.advertisement) {
                // The digits in the ad type give its 1-based position
                adIndex = type.filter { it.isDigit() }.toIntOrNull() ?: 1
                // Shifts the slot to 0-based: type "x3" gives 3, then 2. A type with no digits, or
                // with digits too long for Int, falls back to 1, then 0.
                adIndex -= 1
                val hasIndex = robasAdded.contains(adIndex)
                // A slot that is already listed only clears the container and loads nothing.
                if (hasIndex) {
                    (binding.adContainer as RobapaginasAdView).removeAllViews()
                } else {
                    // With sizes [A, B], 0 entries picks A, 1 entry picks B, and 5 entries also
                    // picks B, the last one.
                    val adSize = if (robasAdded.size < size.size) size[robasAdded.size] else size.lastOrNull()

                    // An empty size list gives null here, so no load is started.
                    adSize?.let { id ->
                        adLoader.loadRobapaginas(
                            context = itemView.context,
                            adView = binding.adContainer as RobapaginasAdView,
                            width = id.width,
                            height = id.height,
                            targeting = android,
                            customIndex = adIndex,
                            key = pbskey,
                            zoneId = type
                        )
                    }
                }
            }
        }
    }

}

/** loadRobapaginas under the cover's ad row's names: its ad view, ad unit (targeting), slot index, key and type (zone). */
private fun RobapaginasAds.loadRobapaginas(
    context: Context?, adView: RobapaginasAdView, width: Int, height: Int, targeting: String, customIndex: Int, key: String, zoneId: String
) = loadRobapaginas(context, adView, width, height, targeting, customIndex, key, zoneId)
