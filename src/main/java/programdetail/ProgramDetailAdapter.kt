/*
 * Renders a program detail screen as one RecyclerView list of mixed DetailDomainEntity rows: last
 * programs, presenters, tab sections, advertisements and tab content lists. getItemViewType maps
 * each entity subtype to a number, onCreateViewHolder builds the holder for that number, and
 * onBindViewHolder casts the holder back to the same type, so the three methods must stay in step.
 * Tab clicks, date-filter resets and play actions arrive through listener callbacks. These
 * callbacks change the fragment's viewModel updateState and then publish it, so the screen redraws
 * from the new state. The ad bookkeeping (completeHoursItems, adViewPool) and sharedViewPool live
 * as long as the adapter and carry over across binds.
 */
package programdetail

import ads.RobapaginasAds
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import base.BaseViewHolder
import app.callbacks2.DispatchLambda2
import callbacks.EventDispatcher
import com.nordetor.ser.R
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity.AdvertisementDomainEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity.LastProgramDomainEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity.PresenterDomainEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity.TabsDomainEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity.TabsDomainSectionsEntity
import com.nordetor.ser.presentation.screens.home.mivira.programs.CountdownAction
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import app.binding.AdItemBinding
import app.binding.DownloadProgressBinding
import app.binding.ListLayoutBinding
import app.binding.ProgramDescriptionBinding
import app.binding.RecyclerListBinding
import app.functions.CallbackDispatcher
import dialogs.showDialog
import functions.LambdaDispatcher
import app.player.PlaybackQueue
import app.programdetail.AdViewHolder
import app.programdetail.LastProgramViewHolder
import app.programdetail.PresenterViewHolder2
import programviews.ProgramDetailAdapterViewHolder
import programviews.SectionViewHolder
import programviews.TabItemsAdapter
import tabbinding.TellYouTabBinding
import tabs.TabKindResolver

/**
 * playerStateLD, imageLoader and eventHandler go to every LastProgramViewHolder. playerStateLD,
 * player and config go to every tab content holder, which hands them on to its inner
 * TabItemsAdapter.
 */
class ProgramDetailAdapter(
    val playerStateLD: MutableLiveData<*>,
    val player: DispatchLambda2?,
    val config: CallbackDispatcher?,
    val imageLoader: LambdaDispatcher?,
    val eventHandler: EventDispatcher?
) : ListAdapter<DetailDomainEntity, BaseViewHolder>(ProgramDetailDiffCallback()),
    LastProgramViewHolder.LastProgramListener, SectionViewHolder.SectionListener {
    /**
     * Every ProgramDetailAdapterViewHolder gets this one map as its viewPool, so all tab content
     * rows share the same instance.
     */
    val sharedViewPool = LinkedHashMap<Any, Any>()

    /**
     * The caller must assign this. While it is null, every tab, dialog and play callback below
     * does nothing.
     */
    var fragment: ProgramDetailFragment? = null

    // Positions of the advertisements already bound
    var completeHoursItems: List<Int> = emptyList()
    /**
     * Passed to each bindAd call along with completeHoursItems, so every ad row works with the
     * same pool object.
     */
    val adViewPool = RobapaginasAds()

    companion object {
        // @JvmField exposes the map to Java as a plain static field. Being in the companion, it is
        // one map shared by all adapter instances.
        @JvmField
        val registry = LinkedHashMap<Any, Any>()
    }

    /**
     * Any entity other than the four checked subtypes returns -1. onCreateViewHolder's else branch
     * turns that into a ProgramDetailAdapterViewHolder, which is the holder the TabsDomainEntity
     * branch of onBindViewHolder casts to.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is LastProgramDomainEntity -> 0
            is PresenterDomainEntity -> 1
            is TabsDomainSectionsEntity -> {
                2
            }
            is AdvertisementDomainEntity -> {
                3
            }
            else -> -1
        }
    }

    /**
     * Each branch casts the holder to the class onCreateViewHolder built for that entity's view
     * type. If the type mapping and the holder classes fall out of step, the cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is AdvertisementDomainEntity -> {
                // An ad is bound and recorded only when the entity carries an advertisement.
                // Otherwise the row is hidden.
                item.advertisement?.let {
                    holder.itemView.visibility = View.VISIBLE
                    (holder as AdViewHolder).bindAd(it, position, completeHoursItems, adViewPool)
                    // The position is appended after bindAd, so bindAd sees only the positions
                    // bound earlier, never the current one; a rebound position is not appended again.
                    if (position !in completeHoursItems) completeHoursItems = completeHoursItems + position
                } ?: run { holder.itemView.visibility = View.GONE }
            }

            is LastProgramDomainEntity -> {
                (holder as LastProgramViewHolder).bindLastProgram(item)
            }

            is PresenterDomainEntity -> {
                (holder as PresenterViewHolder2).bindPresenter(item)
            }

            is TabsDomainEntity -> {
                val viewHolder = (holder as ProgramDetailAdapterViewHolder)
                // The tab kind (0 to 3) comes from the stored tab position plus the podcast, hour
                // and section flags. onTabSelected uses the same resolver, so a click and the
                // following rebind agree on the kind.
                val accountSection = TabKindResolver.resolve(item.position, item.havePodcast, item.hourMin, item.haveSection)
                // When the resolved kind differs from the last one bound to this holder, the
                // holder's ads are cleared, so ad entries from one tab are not reused under
                // another.
                if (viewHolder.selectedTab != accountSection)
                    viewHolder.ads.clear()
                viewHolder.selectedTab = accountSection

                with(viewHolder.binding) {
                    // A new TabItemsAdapter is built on every bind, with the holder as its
                    // listener, and it replaces the previous inner adapter.
                    val adapter = TabItemsAdapter(
                        viewHolder.playerState, viewHolder.player, viewHolder.config
                    ).also {
                        it.listener = viewHolder
                    }
                    recyclerView.setAdapter(adapter)

                    // A kind outside 0 to 3 matches no branch and leaves the header, list and body
                    // views as the previous bind set them.
                    when (accountSection) {
                        // An empty list shows bodyLayout and hides the list; a non-empty one does
                        // the reverse. For example, an empty listLastPodcast gives recyclerView
                        // GONE and bodyLayout VISIBLE, with nothing submitted.
                        // notifyDataSetChanged after submitList redraws every row even when the
                        // diff sees no change.
                        0 -> {
                            headerLayout.visibility = View.GONE
                            recyclerView.visibility =
                                if (item.listLastPodcast.isEmpty()) View.GONE else View.VISIBLE
                            bodyLayout.visibility =
                                if (item.listLastPodcast.isEmpty()) View.VISIBLE else View.GONE
                            if (item.listLastPodcast.isNotEmpty()) {
                                viewHolder.lastPodcastAudios = item.listLastPodcast
                                (viewHolder.getAdapterOrNull()?.submitList(item.listLastPodcast))
                                viewHolder.getAdapterOrNull()?.notifyDataSetChanged()
                            }
                        }

                        // The header shows either the chosen date text or the default
                        // hour_selector title. The clear icon (avatarImage) is visible only while
                        // a date filter is set.
                        1 -> {
                            headerLayout.visibility = View.VISIBLE
                            val title = viewHolder.itemView.context.resources.getString(R.string.hour_selector)
                            titleText.text = if (item.textDateCompleHours.isEmpty()) title else item.textDateCompleHours
                            avatarImage.visibility = if (item.textDateCompleHours.isNotEmpty()) View.VISIBLE else View.GONE
                            // The "completeHours" key tells the date dialog which list to filter.
                            titleText.setOnClickListener {
                                viewHolder.listener?.showSelectDataDialog("completeHours")
                            }
                            // Resets the header on the spot, without waiting for a rebind. The
                            // holder's listener is this adapter (set in onCreateViewHolder), so
                            // updateTabs restores the unfiltered list.
                            avatarImage.setOnClickListener {
                                titleText.text = title
                                avatarImage.visibility = View.GONE
                                viewHolder.listener?.updateTabs("completeHours")
                            }
                            recyclerView.visibility =
                                if (item.listCompleteHours.isEmpty()) View.GONE else View.VISIBLE
                            bodyLayout.visibility =
                                if (item.listCompleteHours.isEmpty()) View.VISIBLE else View.GONE
                            if (item.listCompleteHours.isNotEmpty()) {
                                viewHolder.completeHoursAudios = item.listCompleteHours
                                (viewHolder.getAdapterOrNull()?.submitList(item.listCompleteHours))
                                viewHolder.getAdapterOrNull()?.notifyDataSetChanged()
                            }
                        }

                        // The section kind has no header or date filter, only the list and the
                        // empty-state body.
                        2 -> {
                            headerLayout.visibility = View.GONE
                            recyclerView.visibility =
                                if (item.listSection.isEmpty()) View.GONE else View.VISIBLE
                            bodyLayout.visibility =
                                if (item.listSection.isEmpty()) View.VISIBLE else View.GONE
                            if (item.listSection.isNotEmpty()) {
                                viewHolder.sections = item.listSection
                                viewHolder.getAdapterOrNull()?.submitList(item.listSection)
                                viewHolder.getAdapterOrNull()?.notifyDataSetChanged()
                            }
                        }

                        // Follows the same pattern as kind 1, but for videos: a select_year title,
                        // the "videos" key for the dialog and reset, and listVideos as the data.
                        3 -> {
                            headerLayout.visibility = View.VISIBLE
                            val title = viewHolder.itemView.context.resources.getString(R.string.select_year)
                            titleText.text = if (item.textDateVideo.isEmpty()) title else item.textDateVideo
                            avatarImage.visibility = if (item.textDateVideo.isNotEmpty()) View.VISIBLE else View.GONE
                            titleText.setOnClickListener {
                                viewHolder.listener?.showSelectDataDialog("videos")
                            }
                            avatarImage.setOnClickListener {
                                titleText.text = title
                                avatarImage.visibility = View.GONE
                                viewHolder.listener?.updateTabs("videos")
                            }
                            recyclerView.visibility =
                                if (item.listVideos.isEmpty()) View.GONE else View.VISIBLE
                            bodyLayout.visibility =
                                if (item.listVideos.isEmpty()) View.VISIBLE else View.GONE
                            if (item.listVideos.isNotEmpty()) {
                                viewHolder.videos = item.listVideos
                                viewHolder.getAdapterOrNull()?.submitList(item.listVideos)
                                viewHolder.getAdapterOrNull()?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }

            is TabsDomainSectionsEntity -> {
                (holder as SectionViewHolder).bindSections(item)
            }

            else -> {}
        }
    }

    /**
     * The numbers here must match getItemViewType. Holders that report back get this adapter as
     * their adapter or listener right after construction.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> {
                LastProgramViewHolder(
                    DownloadProgressBinding.inflate(LayoutInflater.from(parent.context), parent),
                    playerStateLD, imageLoader, eventHandler
                ).also { it.adapter = this }
            }

            1 -> {
                PresenterViewHolder2(
                    RecyclerListBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                )
            }

            2 -> {
                SectionViewHolder(
                    TellYouTabBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    ),
                    0
                ).also { it.listener = this }
            }

            3 -> {
                AdViewHolder(
                    AdItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                )
            }

            else -> {
                // Handles -1 and any other unmatched view type.
                ProgramDetailAdapterViewHolder(
                    binding = ListLayoutBinding.inflate(LayoutInflater.from(parent.context), parent),
                    viewPool = sharedViewPool,
                    playerState = playerStateLD,
                    player = player,
                    config = config
                ).also { it.listener = this }
            }
        }
    }

    override fun onTabSelected(tab: Int) {
        // first() throws NoSuchElementException when detailItems holds no
        // TabsDomainSectionsEntity. Its flags feed the resolver together with the clicked tab
        // index.
        fragment?.viewModel?.let { pdf ->
            val firstItem = pdf.updateState.detailItems.first {
                it is TabsDomainSectionsEntity
            } as TabsDomainSectionsEntity
            val accountSection = TabKindResolver.resolve(tab, firstItem.havePodcast, firstItem.hourMin, firstItem.haveSection)
            when (accountSection) {
                // Kinds 0 and 1 reset the player and queue only the entries whose type is "audio",
                // in list order, through playAudio. Kinds 2 and 3 reset the player and queue
                // nothing.
                0 -> {
                    pdf.updateState.selectType = "lastPodcast"
                    pdf.playerUseCase.reset()
                    pdf.updateState.lastPodcastAudios.filter { it.type == "audio" }
                        .forEach {
                            pdf.playAudio(it)
                        }
                }

                1 -> {
                    pdf.updateState.selectType = "completeHours"
                    pdf.playerUseCase.reset()
                    pdf.updateState.completeHoursAudios.filter { it.type == "audio" }
                        .forEach {
                            pdf.playAudio(it)
                        }
                }

                2 -> {
                    pdf.updateState.selectType = "podcast"
                    pdf.playerUseCase.reset()
                }

                3 -> {
                    pdf.updateState.selectType = "videos"
                    pdf.playerUseCase.reset()
                }
            }

            // Every tab entity stores the clicked index. The next onBindViewHolder then resolves
            // the same kind and clears the holder's ads only if the kind changed.
            pdf.updateState.detailItems.forEach {
                when (it) {
                    is TabsDomainSectionsEntity -> {
                        it.position = tab
                    }

                    is TabsDomainEntity -> {
                        it.position = tab

                    }

                    else -> {}
                }
            }
            // Publishing updateState is what makes the list rebind with the new tab and
            // selectType.
            pdf.updateData.publish(pdf.updateState)
        }
    }

    /**
     * Clears an active date filter for the given list. The full list from detailState is copied
     * into each TabsDomainEntity and into updateState, and the date text is emptied so the header
     * falls back to its default title. Any type other than "completeHours" or "videos" changes
     * only selectedTab and the title fields.
     */
    fun updateTabs(type: String) {
        fragment?.viewModel?.let { pdf ->
            pdf.updateState.selectedTab = 1
            pdf.updateState.lastTitle = ""
            pdf.updateState.lastSubtitle = ""
            pdf.updateState.detailItems.forEach {
                if (it is TabsDomainEntity) {
                    // Only the complete-hours reset touches the player: it is reset and refilled
                    // with the unfiltered "audio" entries. The videos reset leaves playback alone.
                    if (type == "completeHours") {
                        it.listCompleteHours = pdf.detailState.completeHoursAudios
                        pdf.updateState.completeHoursAudios = it.listCompleteHours
                        it.textDateCompleHours = ""
                        pdf.playerUseCase.reset()
                        it.listCompleteHours.filter { it.type == "audio" }
                            .forEach {
                                pdf.playAudio(it)
                            }
                    } else if (type == "videos") {
                        it.listVideos = pdf.detailState.videos
                        pdf.updateState.videos = it.listVideos
                        it.textDateVideo = ""
                    }

                }
            }
            // Publishing pushes the restored lists to the observers of updateData, which redraw
            // the rows.
            pdf.updateData.publish(pdf.updateState)
        }
    }

    /**
     * The type string is passed to CountdownAction together with the fragment. The dialog is shown
     * under the tag "select_data_dialog".
     */
    fun showSelectDataDialog(type: String) {
        fragment?.let {
            it.showDialog(CountdownAction(type, it), "select_data_dialog")
        }
    }

    /**
     * The fragment's refreshItem receives the tapped program row.
     */
    override fun onPodcastClick(item: LastProgramDomainEntity) {
        fragment?.refreshItem(item)
    }


    /**
     * Refreshes the description list, tells the fragment's listener that play started, and records
     * the click (with an empty title when audioTitle is null). The program id, cross-podcast id
     * and m2account are written onto the item before audioMapper maps it, so the mapped audios
     * carry those values. Playback then starts at index 0.
     */
    override fun onDownloadClick(item: LastProgramDomainEntity) {
        fragment?.let {
            // This cast expects the fragment's binding to be a ProgramDescriptionBinding or null.
            // A binding of any other type throws ClassCastException.
            val adapterCallback = it.binding as ProgramDescriptionBinding?
            adapterCallback?.recyclerView?.adapter?.notifyDataSetChanged()
            it.listener?.onPlay(it)
            val pdf = it.viewModel
            pdf.trackButtonClick("Play programa", item.audioTitle ?: "", true)
            item.programId = pdf.updateState.programId
            item.idCrossPodcast = pdf.idCrossPodcast
            item.m2account = pdf.m2Account
            val audios = pdf.audioMapper.map(item)
            PlaybackQueue.play(pdf.playPlayer, audios, 0, 30)
        }
    }

    /**
     * A cancel on a program row opens the fragment's item menu for that row.
     */
    override fun onCancelClick(item: LastProgramDomainEntity) {
        fragment?.showItemMenu(item)
    }

}
