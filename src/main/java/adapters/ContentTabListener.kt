package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DownloadProgressBinding
import app.binding.RecyclerListBinding
import app.programdetail.DetailDiffCallback
import app.programdetail.LastProgramViewHolder
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment
import detail.adapter.DetailAdapter
import detail.adapter.VideosHeaderHolder

/**
 * The list of a section's detail screen: the last programme row, the tabs header (audios / videos,
 * a nested DetailAdapter under it) and any other row. The four callbacks are the screen's
 * dispatchers: an audio row's download start, a tab-level action, and the last programme's
 * download start and cancel.
 */
class ContentTabListener(
    val playerStateLD: LiveData<SERStateEntity>,
    val startAudio: (Any?) -> Any?,
    val tabAction: (Any?) -> Unit,
    val startLastProgram: (Any?) -> Unit,
    val cancelLastProgram: (Any?) -> Any?
) : ListAdapter<DetailDomainEntity, RecyclerView.ViewHolder>(DetailDiffCallback()),
    LastProgramViewHolder.LastProgramListener {

    companion object {
        const val LAST_PROGRAM = 0
        const val TABS = 1
        const val OTHER = 2
    }

    /** The screen showing the list (set by setItems). */
    var fragment: SectionDetailFragment? = null

    /** The tab shown under the header: "audios" or "videos". */
    var selectedTab: String = "audios"

    fun setItems(items: List<DetailDomainEntity>, fragment: SectionDetailFragment) {
        this.fragment = fragment
        submitList(items.toList())
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DetailDomainEntity.LastProgramDomainEntity -> LAST_PROGRAM
        is DetailDomainEntity.TabsDomainEntity -> TABS
        else -> OTHER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LAST_PROGRAM -> LastProgramViewHolder(
                DownloadProgressBinding.inflate(inflater, parent),
                playerStateLD,
                { startLastProgram(it) },
                { cancelLastProgram(it) }
            ).also { it.adapter = this }
            TABS -> VideosHeaderHolder(
                RecyclerListBinding.inflate(inflater, parent),
                DetailAdapter(playerStateLD, { startAudio(it) }, { tabAction(it) })
            ).also { it.contentTabListener = this; it.listener = this; it.tabListener = this }
            else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is LastProgramViewHolder -> holder.bindLastProgram(item as DetailDomainEntity.LastProgramDomainEntity)
            is VideosHeaderHolder -> holder.bind(item as DetailDomainEntity.TabsDomainEntity, selectedTab)
        }
    }

    /** A tab of the header was tapped: show its list. */
    fun onTabSelected(tab: String) = selectTab(tab)

    fun selectTab(tab: String) {
        selectedTab = tab
        notifyDataSetChanged()
    }

    fun openAudios(tab: String) = selectTab(tab)

    fun openVideos(tab: String) = selectTab(tab)

    override fun onPodcastClick(lastProgram: DetailDomainEntity.LastProgramDomainEntity) {
        fragment?.onItemMenuClicked(lastProgram)
    }

    override fun onDownloadClick(lastProgram: DetailDomainEntity.LastProgramDomainEntity) {
        startLastProgram(lastProgram)
    }

    override fun onCancelClick(lastProgram: DetailDomainEntity.LastProgramDomainEntity) {
        cancelLastProgram(lastProgram)
    }
}
