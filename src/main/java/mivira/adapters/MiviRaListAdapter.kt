/*
 * Binds a list of cards to two kinds of rows: ad rows that load a banner through RobapaginasAds,
 * and content rows that show an image, a title and a presenter. getItemViewType picks the kind
 * from each card's type, onCreateViewHolder builds the matching holder, and onBindViewHolder casts
 * to that holder and passes it to bindAd or bindPodcast. Ad binds share addedAdPositions, and the
 * order in that list picks each ad's size. Each AdViewHolder remembers the position it last
 * loaded, so binding it again to that position does not reload.
 */
package mivira.adapters

import adutils.AdTypeMapper
import ads.RobapaginasAds
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdBinding
import app.binding.CardItemBinding
import app.home.audio.SwitchClickListener
import base.BaseViewHolder
import coil.load
import com.nordetor.ads.RobapaginasAdView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.Card
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListFragment
import textutils.normalize

class MiviRaListAdapter() : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: MiviRaListFragment

    /**
     * Every count, view type and bind reads this list by position, so replacing it needs a
     * matching adapter notification before the next layout.
     */
    var cards: List<Card> = emptyList()

    // Positions whose ad slot has already been bound
    var addedAdPositions: List<Int> = emptyList()
    
    val adManager = RobapaginasAds()

    override fun getItemCount(): Int {
        return cards.size
    }
    companion object {
        private const val ITEM_TYPE = 0
        const val AD_TYPE = 1
    }
    override fun getItemViewType(position: Int): Int {
        val card = cards[position]
        // Only the exact string "advertisment" marks an ad row; any other type, including other
        // spellings, gives a content row.
        return if (card.type == "advertisment") {
            AD_TYPE
        } else {
            ITEM_TYPE
        }
    }

    inner class AdViewHolder(val binding: AdBinding) : BaseViewHolder(binding.root) {
        /**
         * boundPosition starts as NO_POSITION, so a new holder always tries a load on its first
         * bind.
         */
        var adIndex = 0
        var boundPosition = RecyclerView.NO_POSITION
    }

    inner class PodcastViewHolder(val binding: CardItemBinding) : BaseViewHolder(binding.root)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (getItemViewType(position) == AD_TYPE) {
            // The cast holds because onCreateViewHolder builds an AdViewHolder for AD_TYPE and a
            // PodcastViewHolder for any other type.
            val adHolder = holder as AdViewHolder
            bindAd(adHolder, position)

        }else{
            val podcastHolder = holder as PodcastViewHolder
            bindPodcast(podcastHolder,position)
        }
    }

    private fun bindAd(holder: AdViewHolder, position: Int) {
        val card = cards[position]
        
        // A position already listed as bound is not loaded again when rebound to the same holder.
        if (!addedAdPositions.contains(position) || holder.boundPosition != position) {
            val currentAdUnits = card.adUnit
            if (currentAdUnits != null){
                // The mapped ad type less one is sent as adPosition, then raised by one after each
                // load call.
                holder.adIndex = AdTypeMapper.map(card.adType.toString().normalize()) - 1
                val sizes = card.size ?: emptyList()

                // One size per ad already placed; once they run out, the last size is reused
                val placedIndex = addedAdPositions.indexOf(position).let { if (it < 0) addedAdPositions.size else it }
                val currentSize = if (placedIndex < sizes.size) {
                    sizes[placedIndex]
                } else {
                    sizes.lastOrNull()
                }

                // Without a size nothing is loaded and boundPosition keeps its old value, so the
                // next bind of this holder tries again.
                if (currentSize != null) {
                    adManager.loadRobapaginas(
                        context = holder.itemView.context,
                        adContainerView = holder.binding.adContainer as RobapaginasAdView,
                        adWidth = currentSize.width,
                        adHeight = currentSize.height,
                        adUnit = currentAdUnits,
                        adPosition = holder.adIndex,
                        pbsKey = card.pbskey.toString(),
                        adType = card.type
                    )
                    holder.adIndex++
                    holder.boundPosition = position
                }
            }
        }
        // This runs on every ad bind, including rebinds and skipped loads. Each position is listed
        // once, in the order it was first placed.
        if (!addedAdPositions.contains(position)) addedAdPositions = addedAdPositions + position
    }

    private fun bindPodcast(holder: PodcastViewHolder, position: Int) {
        val card = cards[position]
        var img = card.podcastImage
        // Falls back from podcastImage to secondaryImage, skipping it when it is empty or the
        // literal text "null", and then to image.
        if(img.isEmpty()){
            img = card.secondaryImage
            if (img == "null" || img.isEmpty()) img = card.image
        }
        if(img.isNotEmpty()){
            holder.binding.imageView.load(img)

        }else{
            // With no image at all, the bundled logo is shown over the primary color.
            holder.binding.imageView.load(R.drawable.logo_500)
            holder.binding.imageView.setBackgroundColor(
                ContextCompat.getColor(
                holder.itemView.context,
                R.color.color_primary)
            )
        }

        (holder.binding.overlayView as TextView).text = card.programTitle
        // A non-empty presenter is shown as "con " followed by the name; otherwise the title text
        // of a recycled row is cleared.
        val presenter = if (card.programPresenter.isNotEmpty()) {
            "con " + card.programPresenter
        } else {
            ""
        }
        holder.binding.titleText.text = presenter

        // A new listener is attached on each bind and replaces the one a recycled card carried.
        holder.binding.cardView.setOnClickListener(
            SwitchClickListener(6, card, this)
        )
    }

    /**
     * The view type alone picks the holder class, which is what the casts in onBindViewHolder rely
     * on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == AD_TYPE) {
            val binding = AdBinding.inflate(inflater, parent)
            AdViewHolder(binding)
        } else {
            val binding = CardItemBinding.inflate(inflater, parent)
            PodcastViewHolder(binding)
        }
    }
}
