/*
 * Binds a list of ProgramEntity values to ad rows and program rows, and picks the kind of row from
 * each entity's type. Ad slots reuse ProgramEntity fields through the private extension
 * properties: url carries the ad unit and publisher carries the ad type. bindAd keeps
 * addedAdPositions in the order positions were first placed, and that order picks each ad's size.
 * Each ad holder keeps the position it last loaded, so binding the same holder again to that
 * position skips the reload. imagesHidden switches program rows from podcast art to the program
 * image.
 */
package mivira.adapters

import adutils.AdTypeMapper
import ads.RobapaginasAds
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdBinding
import app.binding.CardItemBinding
import app.home.audio.ItemClickListener
import base.BaseViewHolder
import coil.load
import com.nordetor.ads.RobapaginasAdView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListFragment
import textutils.normalize

/** An ad slot's names for its fields: its ad unit travels in url (empty: none), its ad type in publisher. */
private val ProgramEntity.adUnit get() = url.takeIf { it.isNotEmpty() }
/**
 * publisher feeds both the type mapper and the adType passed to the loader.
 */
private val ProgramEntity.adType get() = publisher
private val ProgramEntity.programPresenter get() = presenter

class MiviRaProgramListAdapter() : RecyclerView.Adapter<BaseViewHolder>() {

    lateinit var fragment: MiviRaProgramListFragment
    
    var programs: List<ProgramEntity> = emptyList()
    
    /**
     * When true, program rows ignore podcastImage and show programImage; rows already bound change
     * only when they are bound again.
     */
    var imagesHidden: Boolean = false
    
    val adManager = RobapaginasAds()

    override fun getItemCount(): Int {
        return programs.size
    }

    companion object {
        private const val ITEM_TYPE = 0
        private const val AD_TYPE = 1
    }

    override fun getItemViewType(position: Int): Int {
        val program = programs[position]
        // Only the exact string "advertisement" gives an ad row.
        return if (program.type == "advertisement") {
            AD_TYPE
        } else {
            ITEM_TYPE
        }
    }

    // Positions whose ad slot has already been bound
    var addedAdPositions: List<Int> = emptyList()

    inner class ProgramViewHolder(val binding: CardItemBinding) : BaseViewHolder(binding.root)
    inner class ProgramAdViewHolder(val binding: AdBinding) : BaseViewHolder(binding.root) {
        // boundPosition starts as NO_POSITION, so a new holder always tries a load on its first
        // bind.
        var adIndex = 0
        var boundPosition = RecyclerView.NO_POSITION

        init {
            val adContainer: RobapaginasAdView? = itemView.findViewById(R.id.adContainer)
        }
    }
    
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (getItemViewType(position) == AD_TYPE) {
            // onCreateViewHolder returns a ProgramAdViewHolder for every type except ITEM_TYPE, so
            // this cast matches.
            val adHolder = holder as ProgramAdViewHolder
            bindAd(adHolder, position)
        }else{
            val podcastHolder = holder as ProgramViewHolder
            bindPodcast(podcastHolder,position)
        }
    }
    
    private fun bindPodcast(holder: ProgramViewHolder, position: Int) {
        val program = programs[position]
        var img: String? = program.podcastImage
        // A null, empty or hidden podcast image falls through to programImage in the load below.
        if(program.podcastImage.isNullOrEmpty() || imagesHidden){
            img = null
        }

        holder.binding.imageView.load(img ?: program.programImage)

        // The presenter is prefixed with "con "; an empty one clears the title text of a recycled
        // row.
        val authors = if(program.programPresenter.isNotEmpty()) { "con " + program.programPresenter } else { "" }
        holder.binding.titleText.text = authors
        (holder.binding.overlayView as TextView).text = program.programName

        // ItemClickListener receives this adapter and the program bound at this position.
        holder.binding.cardView.setOnClickListener(
            ItemClickListener(6, this, program)
        )
    }

    private fun bindAd(holder: ProgramAdViewHolder, position: Int) {
        val program = programs[position]

        // A position already listed as bound is not loaded again when rebound to the same holder;
        // in another holder it is loaded again with the size index it was first given.
        val boundIndex = addedAdPositions.indexOf(position)
        // Example: with addedAdPositions [4, 10], position 10 gives boundIndex 1 and sizeIndex 1.
        // A new position 16 gives -1 and sizeIndex 2, the next free slot.
        val sizeIndex = if (boundIndex >= 0) boundIndex else addedAdPositions.size
        if (boundIndex < 0 || holder.boundPosition != position) {
            val sizes = program.size.orEmpty()
            // An empty url means there is no ad unit, so nothing loads; the position is still
            // recorded below and keeps its size slot.
            program.adUnit?.let { adUnit ->
                holder.adIndex = AdTypeMapper.map(program.adType.normalize()) - 1

                // One size per ad already placed; once they run out, the last size is reused
                val currentSize = if (sizeIndex < sizes.size) {
                    sizes[sizeIndex]
                } else {
                    sizes.lastOrNull()
                }

                // With empty sizes no load happens and boundPosition is left unchanged, so a later
                // bind tries again.
                if (currentSize != null) {
                    adManager.loadRobapaginas(
                        context = holder.itemView.context,
                        adContainerView = holder.binding.adContainer as RobapaginasAdView,
                        adWidth = currentSize.width,
                        adHeight = currentSize.height,
                        adUnit = adUnit,
                        adPosition = holder.adIndex,
                        pbsKey = program.pbskey,
                        adType = program.adType
                    )
                    holder.adIndex++
                    holder.boundPosition = position
                }
            }
        }
        // This runs on every ad bind, including rebinds and skipped loads. Each position is listed
        // once, in the order it was first placed.
        if (boundIndex < 0) addedAdPositions = addedAdPositions + position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Every view type other than ITEM_TYPE gets an ad holder.
        return if (viewType == ITEM_TYPE) {
            val binding = CardItemBinding.inflate(inflater, parent)
            ProgramViewHolder(binding)
        } else {
            val binding = AdBinding.inflate(inflater, parent)
            ProgramAdViewHolder(binding)
        }
    }
}
