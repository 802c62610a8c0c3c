/*
 * Shows a vertical list of section rows: ads, titles and two kinds of horizontal card carousels.
 * Each row's kind comes from its SectionEntity.viewType, and both onCreateViewHolder and
 * onBindViewHolder switch on that kind. Each carousel holder owns a nested card adapter, which
 * gets a back reference to this adapter so that card taps and section-header taps all end in
 * openItem. openItem does nothing until fragment is set; otherwise it either starts a use case on
 * the fragment's view model or navigates with the fragment's NavController. A carousel's scroll
 * position is saved into its SectionEntity when scrolling stops and is restored when the row is
 * bound.
 */
package mivira.adapters

import ads.RobapaginasAds
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdItemBinding
import app.binding.SectionCarouselBinding
import app.binding.TitleBinding
import com.nordetor.ads.RobapaginasAdView
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaFragment
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import navigation.GrillAlternativeFinishedViewHolder
import navigation.OpenPodcastProgramAction
import navigation.OpenProgramAction

/**
 * Adapter que muestra varios carruseles.
 * */

class MiviRaSectionAdapter : ListAdapter<SectionEntity, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<SectionEntity>() {
        override fun areContentsTheSame(oldItem: SectionEntity, newItem: SectionEntity) = oldItem == newItem
        override fun areItemsTheSame(oldItem: SectionEntity, newItem: SectionEntity): Boolean {
            // Identity is the pair of idSection and viewType, so the same id under another view
            // type counts as a different row, and DiffUtil removes and inserts it rather than
            // updating it.
            return oldItem.idSection == newItem.idSection && oldItem.viewType == newItem.viewType
        }
    }
) {
    // The literal 1 stands for the yellow rectangular carousel in getItemViewType,
    // onBindViewHolder and onCreateViewHolder, so it must stay distinct from these three
    // constants.
    private val VIEW_TYPE_AD = 2
    private val VIEW_TYPE_TITLE = 3
    private val VIEW_TYPE_CAROUSEL = 0
    // Must be set before taps have any effect, because openItem returns at once while it is null.
    var fragment: MiviRaFragment? = null

    /** The cover's rows (title, sections, ads) replace the shown ones. */
    fun setSections(sections: List<SectionEntity>) = submitList(sections)
    // One ad manager is shared by every ad row this adapter binds.
    val adManager = RobapaginasAds()

    // A null item or any unlisted viewType falls to the podcast-card carousel. Both the underscore
    // and the hyphen spelling map to the program-card carousel.
    override fun getItemViewType(position: Int): Int = when (getItem(position)?.viewType) {
        "advertisment" -> VIEW_TYPE_AD
        "title" -> VIEW_TYPE_TITLE
        "rectangular_amarillo", "rectangular-amarillo" -> 1
        else -> VIEW_TYPE_CAROUSEL
    }

    //Holder para carrusel
    inner class CarouselSectionViewHolder(val binding: SectionCarouselBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on each bind, so the scroll listener below saves into whichever section the holder
         * currently shows.
         */
        var section: SectionEntity? = null
        init {
            val adapter = PodcastCardAdapter()
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // State is saved only once scrolling settles, not on every scroll frame.
                    // onBindViewHolder reads it back when the section is bound again.
                    if( newState == RecyclerView.SCROLL_STATE_IDLE ){
                        section?.let { it.state = recyclerView.layoutManager?.onSaveInstanceState() }
                    }
                }
            })
        }
    }

    inner class AdViewHolder(val binding: AdItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Zero-based index taken from the digits in the section's adType during binding.
         */
        var adIndex = 0
    }

    // Same structure as CarouselSectionViewHolder, but with a ProgramCardAdapter. It is used for
    // view type 1.
    inner class CardSectionViewHolder(val binding: SectionCarouselBinding) : RecyclerView.ViewHolder(binding.root) {
        var section: SectionEntity? = null
        init {
            val adapter = ProgramCardAdapter()
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if( newState == RecyclerView.SCROLL_STATE_IDLE ){
                        section?.let { it.state = recyclerView.layoutManager?.onSaveInstanceState() }
                    }
                }
            })
        }
    }

    class TitleViewHolder(val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root as AppCompatTextView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Rows whose item is null are left unbound.
         */
        val data = getItem(position) ?: return

        when (getItemViewType(position)) {
            VIEW_TYPE_AD -> {
                val adHolder = holder as AdViewHolder
                val binding = adHolder.binding

                (binding.adContainer as RobapaginasAdView).removeAllViews()
                // Any exception while setting up the ad is logged and not rethrown, so one bad ad
                // row does not break binding of the list.
                try {
                    // All digits are joined before parsing. For example, "banner3" gives 3, so
                    // adIndex is 2; "a1b2" gives 12; no digits, or a number too large for Int,
                    // gives 1, so adIndex is 0.
                    val sectionIdNumeric = data.adType.filter { it.isDigit() }.toIntOrNull() ?: 1
                    adHolder.adIndex = sectionIdNumeric - 1

                    // A null size list is treated the same as an empty one.
                    val advertisementSize = data.size ?: emptyList()
                    val sizeForAd = if (advertisementSize.isNotEmpty()) {
                        // The size at adIndex is used, with the last size for any out-of-range
                        // index. For example, adIndex 2 with three sizes takes index 2, and
                        // adIndex 0 takes the first.
                        advertisementSize.getOrNull(adHolder.adIndex) ?: advertisementSize.lastOrNull()
                    } else null

                    // With no usable size, no ad is requested and the container stays empty after
                    // the removeAllViews above.
                    if (sizeForAd != null) {
                        adManager.loadRobapaginas(
                            adHolder.itemView.context,
                            binding.adContainer as RobapaginasAdView,
                            sizeForAd.width,
                            sizeForAd.height,
                            data.adUnit,
                            adHolder.adIndex,
                            "",
                            data.adType
                        )
                    } else {
                        logging.Logger.tag("ADS_DEBUG").log("ERROR: No hay tamaños definidos para este anuncio")
                    }

                } catch (e: Exception) {
                    logging.Logger.tag("ADS_DEBUG").log("Excepción en Ad: ${e.message}")
                }
            }

            VIEW_TYPE_TITLE -> {
                ((holder as TitleViewHolder).binding.titleText as AppCompatTextView).text = data.idSection
            }

            // Program-card carousel for the yellow rectangular view types.
            1 -> { // Carrusel simple
                val carouselHolder = holder as CardSectionViewHolder
                // Assigned before the saved state is restored, so later scroll saves go to this
                // section and not to one the holder showed before.
                carouselHolder.section = data

                with(carouselHolder.binding) {
                    messageText.text = data.sectionName

                    val adapter = recyclerView.adapter as ProgramCardAdapter?
                    if (adapter != null) {
                        adapter.sectionAdapter = this@MiviRaSectionAdapter
                        // onEach changes the section's own Card objects, stamping the section name
                        // that card taps later pass to openItem.
                        val cards = data.cards?.onEach { card ->
                            card.titleCarrusel = data.sectionName
                        }
                        adapter.submitList(cards ?: emptyList())
                    }

                    (divider as ConstraintLayout).setOnClickListener {
                        // A header tap opens the section itself, using its idSection and type
                        // rather than a card's.
                        openItem(data.idSection, data.type, data.title, data.titleCarruselSection)
                    }
                    // Runs after submitList. A section with no saved state starts at the
                    // beginning.
                    data.state?.let { recyclerView.layoutManager?.onRestoreInstanceState(it) }
                        ?: recyclerView.scrollToPosition(0)
                }
            }
            else -> { // Carrusel con cards
                // Default branch: view type 0, plus any other value that getItemViewType maps to
                // the carousel.
                val carouselHolder = holder as CarouselSectionViewHolder
                carouselHolder.section = data

                with(carouselHolder.binding) {
                    messageText.text = data.sectionName

                    val adapter = recyclerView.adapter as? PodcastCardAdapter
                    if (adapter != null) {
                        adapter.sectionAdapter = this@MiviRaSectionAdapter
                        // A null card list shows an empty carousel.
                        val cards = data.cards ?: emptyList()
                        for (card in cards) {
                            card.titleCarrusel = data.sectionName
                        }
                        adapter.submitList(cards)
                    }

                    (divider as ConstraintLayout).setOnClickListener {
                        openItem(data.idSection, data.type, data.title, data.titleCarruselSection)
                    }
                    // A recycled holder would otherwise keep the previous section's scroll offset,
                    // so a section without saved state is reset to the first card.
                    data.state?.let {
                        recyclerView.layoutManager?.onRestoreInstanceState(it)
                    } ?: recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    // Función para manejar el click en los items
    fun openItem(id: String, type: String, title: String, titleCarruselSection: String?) {
        // Without a fragment, no navigation and no view-model call can happen, so the tap is
        // dropped.
        val fragment = fragment ?: return
        // Only the listed types do anything. An unknown type returns without reporting the open or
        // navigating.
        val navModule = when (type) {
            "OSPROGRAM" -> {
                // Caso especial: se obtiene el podcast de OmniStudio por id
                val viewModel = fragment.viewModel
                // The result comes back through the view model's success or failure callback, so
                // this branch does not navigate here.
                viewModel.omniStudioPodcastUseCase.execute(id, viewModel::failure, viewModel::omniStudioSuccess)
                viewModel.onCarouselItemOpened(titleCarruselSection, title, true)
                return
            }
            "ORIGINALPODCAST", "PODCASTDETAILS" -> GrillAlternativeFinishedViewHolder(PodcastEntry.Podcast(id))
            "CROSSPODCAST" -> {
                val viewModel = fragment.viewModel
                // Unlike the other handled types, this one resolves through the view model and
                // does not call onCarouselItemOpened.
                viewModel.crossPodcastUrlUseCase.execute(id, viewModel::failure, viewModel::crossPodcartUrlSuccess)
                return
            }
            "PROGRAMA" -> OpenProgramAction(ProgramEntry.Program(id))
            "PODCAST" -> OpenPodcastProgramAction(ProgramEntry.Program(id))
            else -> return
        }

        // The open is reported before navigating, for every type that reaches a navigation action.
        fragment.viewModel.onCarouselItemOpened(titleCarruselSection, title, true)

        val navController = fragment.findNavController()
        navController.navigate(navModule)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_AD -> {
                val binding = AdItemBinding.inflate(inflater, parent)
                AdViewHolder(binding)
            }
            VIEW_TYPE_TITLE -> {
                // The title row is inflated by hand. Its root must be an AppCompatTextView, and
                // that same view serves as both the binding root and its text view.
                val view = inflater.inflate(com.nordetor.ser.R.layout.item_title, parent, false)
                    ?: throw NullPointerException("rootView")

                val textView = view as AppCompatTextView

                val binding = TitleBinding(textView, textView, 1)

                TitleViewHolder(binding)
            }
            1 -> {
                // Both carousel kinds inflate the same layout. They differ only in the nested card
                // adapter their holder installs in init.
                val binding = SectionCarouselBinding.inflate(inflater, parent)
                CardSectionViewHolder(binding)
            }
            else -> {
                val binding = SectionCarouselBinding.inflate(inflater, parent)
                CarouselSectionViewHolder(binding)
            }
        }
    }
}
