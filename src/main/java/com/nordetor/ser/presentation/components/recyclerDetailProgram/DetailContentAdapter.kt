package com.nordetor.ser.presentation.components.recyclerDetailProgram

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
 * complete hours), sections, videos and ads. A tabs entry is laid out flat: a filter row (date
 * filter of the tab lists) and then the rows of its lists. A tap on a row goes to [onItemClick],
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

    /** The screen showing the list: it hears the date filter's answer. */
    var host: ProgramDetailFragment? = null

    private val stateObserver = Observer<SERStateEntity> { notifyDataSetChanged() }

    fun setItems(items: List<DetailDomainEntity>) {
        rows = items.flatMap { item ->
            when (item) {
                is DetailDomainEntity.TabsDomainEntity ->
                    listOf(Row(item, isFilter = true)) +
                        (item.listLastProgram + item.listLastPodcast + item.listCompleteHours + item.listAudios +
                            item.listSection + item.listVideos).map { Row(it) }
                is DetailDomainEntity.LastPodcastDomainEntity -> item.listAudios.map { Row(it) }
                is DetailDomainEntity.CompleteHoursDomainEntity -> item.listAudios.map { Row(it) }
                is DetailDomainEntity.DescriptionProgramDomainEntity,
                is DetailDomainEntity.PresenterDomainEntity,
                is DetailDomainEntity.InterestsDomainEntity,
                is DetailDomainEntity.TabsDomainSectionsEntity -> emptyList()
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

    override fun getItemViewType(position: Int): Int =
        if (adOf(rows[position].item) != null) AD_ROW else ITEM_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        if (viewType == AD_ROW) {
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
                // The date filter of the tab's audios: complete hours when the programme has them.
                host?.let { fragment ->
                    val type = if (item.hourMin != 0) "completeHours" else "lastPodcast"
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
