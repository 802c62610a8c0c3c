package com.nordetor.ser.presentation.components.recyclerDetailProgram

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ads.RobapaginasAds
import com.nordetor.ads.RobapaginasAdView
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.R
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.mivira.programs.CountdownAction
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment

/**
 * The content list of a programme detail: its title rows, audios (last programme, last podcasts,
 * complete hours), sections, videos and ads. The tab row (the sections tabs entry) names the tabs
 * the programme has; the tabs entry shows the selected tab's list only, after a filter row (date
 * filter) on the complete hours and videos tabs. A tap on a row goes to [onItemClick],
 * the row's menu icon to [onMenuClick], its play icon to [onPlayClick]; the rows are redrawn
 * when the player state changes.
 */
class DetailContentAdapter(
    private val playerState: LiveData<SERStateEntity>,
    private val onItemClick: (DetailDomainEntity) -> Unit,
    private val onMenuClick: (DetailDomainEntity) -> Unit,
    private val onFilterClick: (DetailDomainEntity) -> Unit,
    private val onPlayClick: (DetailDomainEntity) -> Unit
) : RecyclerView.Adapter<DetailContentAdapter.RowHolder>() {

    /** One row: the entity it shows, and the tabs entry a filter row stands for. */
    private class Row(val item: DetailDomainEntity, val isFilter: Boolean = false)

    private var rows: List<Row> = emptyList()

    private var items: List<DetailDomainEntity> = emptyList()

    /** The screen showing the list: it hears the date filter's answer. */
    var host: ProgramDetailFragment? = null

    private val stateObserver = Observer<SERStateEntity> { notifyDataSetChanged() }

    fun setItems(items: List<DetailDomainEntity>) {
        this.items = items
        rows = items.flatMap { item ->
            when (item) {
                is DetailDomainEntity.TabsDomainEntity -> {
                    // One tab's list per bind, as the first commit's ProgramDetailAdapter shows it.
                    val kind = selectedTab(item)
                    val list = when (kind) {
                        0 -> item.listLastPodcast
                        1 -> item.listCompleteHours
                        2 -> item.listSection
                        else -> item.listVideos
                    }
                    (if (kind == 1 || kind == 3) listOf(Row(item, isFilter = true)) else emptyList()) + list.map { Row(it) }
                }
                is DetailDomainEntity.LastPodcastDomainEntity -> item.listAudios.map { Row(it) }
                is DetailDomainEntity.CompleteHoursDomainEntity -> item.listAudios.map { Row(it) }
                is DetailDomainEntity.DescriptionProgramDomainEntity,
                is DetailDomainEntity.PresenterDomainEntity,
                is DetailDomainEntity.InterestsDomainEntity -> emptyList()
                else -> listOf(Row(item))
            }
        }
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        playerState.observeForever(stateObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        playerState.removeObserver(stateObserver)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = when {
        rows[position].item is DetailDomainEntity.TabsDomainSectionsEntity -> TAB_ROW
        adOf(rows[position].item) != null -> AD_ROW
        else -> ITEM_ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        if (viewType == AD_ROW || viewType == TAB_ROW) {
            return RowHolder(LinearLayout(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER_HORIZONTAL
            })
        }
        val title = TextView(context)
        val play = ImageView(context)
        val menu = ImageView(context).apply { setImageResource(R.drawable.icon_kebap) }
        val row = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(play)
            addView(menu)
        }
        return RowHolder(row, title, play, menu)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        val item = row.item
        val ad = adOf(item)
        if (ad != null) {
            bindAd(holder, ad, position)
            return
        }
        if (item is DetailDomainEntity.TabsDomainSectionsEntity) {
            bindTabs(holder.itemView as ViewGroup, item)
            return
        }
        val title = holder.title ?: return
        val play = holder.play ?: return
        val menu = holder.menu ?: return
        holder.itemView.setOnClickListener(null)
        play.setOnClickListener(null)
        menu.setOnClickListener(null)
        if (row.isFilter) {
            title.text = (item as DetailDomainEntity.TabsDomainEntity).textDateAudio.ifEmpty {
                title.context.getString(R.string.program_detail_filter)
            }
            play.visibility = View.GONE
            menu.visibility = View.GONE
            holder.itemView.setOnClickListener {
                onFilterClick(item)
                // The date filter of the tab's list: complete hours or videos.
                host?.let { fragment ->
                    val type = if (selectedTab(item) == 1) "completeHours" else "videos"
                    CountdownAction(type, fragment).show(fragment.childFragmentManager, "select_data_dialog")
                }
            }
            return
        }
        val playing: Boolean? = when (item) {
            is DetailDomainEntity.AudioDomainEntity -> item.isPlaying && !item.isPause
            is DetailDomainEntity.LastProgramDomainEntity -> item.isPlaying
            else -> null
        }
        title.text = when (item) {
            is DetailDomainEntity.AudioDomainEntity -> item.audioName
            is DetailDomainEntity.LastProgramDomainEntity -> item.audioTitle.ifEmpty { item.audioName }
            is DetailDomainEntity.PodcastDomainEntity -> item.name
            is DetailDomainEntity.VideoDomainEntity -> item.title
            is DetailDomainEntity.TitleDomainEntity -> item.title
            else -> ""
        }
        play.visibility = if (playing == null) View.GONE else View.VISIBLE
        if (playing != null) {
            play.setImageResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play)
            play.setOnClickListener { onPlayClick(item) }
        }
        val hasMenu = item !is DetailDomainEntity.TitleDomainEntity
        menu.visibility = if (hasMenu) View.VISIBLE else View.GONE
        if (hasMenu) {
            menu.setOnClickListener { onMenuClick(item) }
            holder.itemView.setOnClickListener { onItemClick(item) }
        }
    }

    /**
     * The tab row: one label per tab the programme has. A tap selects the tab in both tabs entries
     * (as the first commit's onTabSelected does) and lays the list out again with that tab's list.
     */
    private fun bindTabs(row: ViewGroup, tabs: DetailDomainEntity.TabsDomainSectionsEntity) {
        row.removeAllViews()
        tabKinds(tabs.havePodcast, tabs.hourMin, tabs.haveSection).forEachIndexed { tab, kind ->
            row.addView(TextView(row.context).apply {
                text = context.getString(TAB_LABELS[kind])
                val padding = (12 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                isSelected = tab == tabs.position
                setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
                setOnClickListener {
                    items.forEach {
                        when (it) {
                            is DetailDomainEntity.TabsDomainSectionsEntity -> it.position = tab
                            is DetailDomainEntity.TabsDomainEntity -> it.position = tab
                            else -> Unit
                        }
                    }
                    setItems(items)
                }
            })
        }
    }

    /**
     * The tabs a programme has, in order, each by its kind: 0 podcast (last podcasts), 1 complete
     * hours, 2 sections, 3 videos (always there: the detail always asks for its videos).
     */
    private fun tabKinds(havePodcast: Boolean, hourMin: Int, haveSection: Boolean) =
        listOfNotNull(0.takeIf { havePodcast }, 1.takeIf { hourMin != 0 }, 2.takeIf { haveSection }, 3)

    /** The kind of the tab the tabs entry shows (see tabKinds). */
    private fun selectedTab(tabs: DetailDomainEntity.TabsDomainEntity) =
        tabKinds(tabs.havePodcast, tabs.hourMin, tabs.haveSection).let { it[tabs.position.coerceIn(it.indices)] }

    /**
     * An ad row's view is kept in [cache] by its ad unit and place, so a row bound again (scrolling
     * back, a list update) shows the ad already loaded instead of asking for a new one.
     */
    private fun bindAd(holder: RowHolder, ad: AdSlot, position: Int) {
        val container = holder.itemView as ViewGroup
        val key = "${ad.adUnit}#$position"
        val adView = cache.getOrPut(key) {
            RobapaginasAdView(container.context).also { view ->
                ad.size?.let { size ->
                    RobapaginasAds.loadRobapaginas(
                        container.context, view, size.width, size.height, ad.adUnit, position, ad.pbskey, ad.type
                    )
                }
            }
        }
        (adView.parent as? ViewGroup)?.removeView(adView)
        container.removeAllViews()
        container.addView(adView)
    }

    private class AdSlot(
        val adUnit: String,
        val type: String,
        val pbskey: String,
        val size: com.nordetor.ser.common.entities.AdvertisementSizeEntity?
    )

    /** The ad a row stands for, or null for a content row (ad slots of the tab lists included). */
    private fun adOf(item: DetailDomainEntity): AdSlot? = when {
        item is DetailDomainEntity.AdvertisementDomainEntity -> item.advertisement?.let {
            AdSlot(it.android, it.type, it.pbskey, it.size.firstOrNull())
        }
        item is DetailDomainEntity.AudioDomainEntity && item.type == "advertisement" ->
            AdSlot(item.adUnit, item.adType, item.pbskey, item.size.firstOrNull())
        item is DetailDomainEntity.PodcastDomainEntity && item.typeAudio == "advertisement" ->
            AdSlot(item.adUnit, item.type, item.pbskey, item.size.firstOrNull())
        item is DetailDomainEntity.VideoDomainEntity && item.typeAudio == "advertisement" ->
            AdSlot(item.adUnit, item.type, item.pbskey, item.size.firstOrNull())
        else -> null
    }

    class RowHolder(
        view: View,
        val title: TextView? = null,
        val play: ImageView? = null,
        val menu: ImageView? = null
    ) : RecyclerView.ViewHolder(view)

    companion object {
        private const val ITEM_ROW = 0
        private const val AD_ROW = 1
        private const val TAB_ROW = 2

        /** The label of each tab kind (see tabKinds). */
        private val TAB_LABELS = intArrayOf(
            R.string.program_detail_tab_podcast, R.string.program_detail_tab_complete_hours, R.string.sections, R.string.videos
        )

        /** The ad views of the detail lists, by ad unit and place (see bindAd). */
        val cache = HashMap<String, RobapaginasAdView>()
    }
}

/** Shows [items] in the list's DetailContentAdapter (the detail screen sets the adapter first); [fragment] hears its date filter. */
fun RecyclerView.setListItems(items: List<DetailDomainEntity>, fragment: ProgramDetailFragment?) {
    (adapter as? DetailContentAdapter)?.let {
        it.host = fragment
        it.setItems(items)
    }
}
