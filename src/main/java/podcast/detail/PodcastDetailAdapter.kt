/*
 * Shows a podcast's detail screen as a list of four kinds of rows: the latest program, a title row
 * with tabs, ad rows, and a tab row that holds a nested audio list. The item's subtype picks the
 * view type, each type inflates and checks its own layout, and binding dispatches on the holder
 * class. Clicks from the latest-program row come back here and are passed on to the fragment and
 * its view model. The tab row's holder gets this adapter as parentAdapter and handles its nested
 * list itself.
 */
package podcast.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdItemBinding
import app.binding.DownloadProgressBinding
import app.binding.ThreeViewBinding
import app.programdetail.AdViewHolder
import com.nordetor.ser.R
import detail.adapter.DetailAdapter
import app.programdetail.LastProgramViewHolder
import app.programdetail.PodcastDetailListeners
import com.google.android.material.tabs.TabLayout
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailFragment
import ads.RobapaginasAds
import app.player.paused
import base.BaseViewHolder
import androidx.viewbinding.ViewBindings

class PodcastDetailAdapter(
    val playerStateLD: LiveData<SERStateEntity>,
    val startAudioDownload: (DetailDomainEntity) -> Unit,
    val cancelAudioDownload: (DetailDomainEntity) -> Unit,
    val playerActions: (DetailDomainEntity) -> Unit,
    val downloadActions: (ContextualDialogViewEntry) -> Unit,
    var fragment: PodcastDetailFragment,
) : ListAdapter<DetailDomainEntity, BaseViewHolder>(PodcastDetailDiffCallback()),
    LastProgramViewHolder.LastProgramListener,
    PodcastDetailListeners.Listener {

    // Positions whose ad has already been bound
    var items = listOf<Any>()
    /**
     * One cache per adapter instance, passed to every bindAd call together with items.
     */
    val adCache = RobapaginasAds()

    /**
     * Any subtype not listed here, such as TabsDomainEntity, maps to -1 and falls to the else
     * branch of onCreateViewHolder, which builds the tab row.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DetailDomainEntity.LastProgramDomainEntity -> 0
        is DetailDomainEntity.TitleDomainEntity -> 1
        is DetailDomainEntity.AdvertisementDomainEntity -> 3
        else -> -1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
        when (viewType) {
            0 -> {
                // The holder gets this adapter so its clicks come back through
                // LastProgramListener.
                // Its download and cancel taps open the item menu (playerActions), which offers
                // download and delete.
                return LastProgramViewHolder(
                    DownloadProgressBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    ),
                    playerStateLD,
                    playerActions,
                    playerActions
                ).apply { adapter = this@PodcastDetailAdapter }
            }

            1 -> {
                // attachToParent is false because RecyclerView attaches the row itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.podcast_detail_title, parent, false)
                // The TabLayout lookup only checks that the view exists. The holder keeps just the
                // root cast to ConstraintLayout, and a missing tabLayout throws with the resource
                // name in the message.
                if ((ViewBindings.findChildViewById<View>(view, R.id.tabLayout) as TabLayout?) == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.tabLayout)
                    )
                }
                return TitleViewHolder(view as ConstraintLayout)
            }

            3 -> {
                return AdViewHolder(
                    AdItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }

            else -> {
                // Seven child views are checked in a fixed order. missingId is moved forward
                // before each lookup, so the exception names the first one that is absent. For
                // example, if firstDivider and contentLayout are found but tabsFirstIcon is not,
                // missingId is still tabsFirstIcon when the nesting falls through.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.podcast_detail_tabs, parent, false)
                var missingId = R.id.firstDivider
                val firstDivider = ViewBindings.findChildViewById<View>(view, R.id.firstDivider) as ConstraintLayout?
                if (firstDivider != null) {
                    missingId = R.id.contentLayout
                    val secondDivider = ViewBindings.findChildViewById<View>(view, R.id.contentLayout) as ConstraintLayout?
                    if (secondDivider != null) {
                        missingId = R.id.tabsFirstIcon
                        if ((ViewBindings.findChildViewById<View>(view, R.id.tabsFirstIcon) as AppCompatImageView?) != null) {
                            missingId = R.id.tabsSecondIcon
                            if ((ViewBindings.findChildViewById<View>(view, R.id.tabsSecondIcon) as AppCompatImageView?) != null) {
                                missingId = R.id.leftView2
                                if ((ViewBindings.findChildViewById<View>(view, R.id.leftView2) as AppCompatImageView?) != null) {
                                    missingId = R.id.recyclerView3
                                    val thirdDivider = ViewBindings.findChildViewById<View>(view, R.id.recyclerView3) as RecyclerView?
                                    if (thirdDivider != null) {
                                        missingId = R.id.subtitleText2
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.subtitleText2) as TextView?) != null) {
                                            missingId = R.id.tabsTitleText
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.tabsTitleText) as TextView?) != null) {
                                                // Only three of the checked views are kept:
                                                // firstDivider, contentLayout and recyclerView3. The
                                                // shared companion ads map and this adapter's player
                                                // state and download callbacks go to the holder, and
                                                // parentAdapter is set so nested clicks can reach
                                                // the fragment.
                                                return TabsViewHolder(
                                                    ThreeViewBinding(
                                                        view as ConstraintLayout,
                                                        firstDivider,
                                                        secondDivider,
                                                        thirdDivider,
                                                        0
                                                    ),
                                                    ads, playerStateLD, startAudioDownload, cancelAudioDownload
                                                ).apply { parentAdapter = this@PodcastDetailAdapter }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when one of the nested lookups returned null.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    /**
     * The branch is chosen by holder class, not by view type. Title rows need no data, so their
     * branch does nothing.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is LastProgramViewHolder -> holder.bindLastProgram(
                getItem(position) as DetailDomainEntity.LastProgramDomainEntity
            )

            is AdViewHolder -> {
                // The cast holds while the item at this position is still the ad that produced
                // view type 3 and thus an AdViewHolder.
                with(getItem(position) as DetailDomainEntity.AdvertisementDomainEntity) {
                    // bindAd sees items before this position is added. On a first bind of position
                    // 4 the list lacks 4, and on any later bind it contains it. A null
                    // advertisement skips bindAd, but the position is still recorded.
                    advertisement?.let { holder.bindAd(it, position, items, adCache) }
                    // The contains check keeps each position in the list once. The list is
                    // replaced with a new one rather than changed in place.
                    if (!items.contains(position)) items = items + position
                }
            }

            is TitleViewHolder -> Unit

            is TabsViewHolder -> {
                // Each bind builds a fresh DetailAdapter and sets it on the nested RecyclerView,
                // replacing any earlier one. Its listener is the holder, so nested item callbacks
                // go to TabsViewHolder.
                val item =
                    getItem(position) as DetailDomainEntity.TabsDomainEntity
                with(holder.binding) {
                    with(thirdDivider as RecyclerView) {
                        val artistsPodstructureAdapter =
                            DetailAdapter(
                                holder.playerStateLD,
                                holder.startAudioDownload,
                                holder.cancelAudioDownload
                            )
                        artistsPodstructureAdapter.listener = holder
                        this.adapter = artistsPodstructureAdapter
                    }
                    (firstDivider as ConstraintLayout).visibility = View.GONE
                    (secondDivider as ConstraintLayout).visibility = View.GONE
                    (thirdDivider as RecyclerView).visibility = View.VISIBLE
                    ((thirdDivider as RecyclerView).adapter as? DetailAdapter).let {
                        // Before this, both containers are hidden and the nested list is shown.
                        // The as? cast finds the adapter set just above, so the list of recent
                        // podcasts is submitted to it.
                        it?.submitList(item.listLastPodcast)
                    }
                    ((thirdDivider as RecyclerView).adapter as? DetailAdapter).let {
                        // A full refresh redraws every nested row whatever the submitted list's
                        // diff dispatches.
                        it?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * First the fragment's main list is refreshed and its listener is told the detail is attached.
     * Then the item is stamped with pbsKey and pendingTitle before audioListMapper turns it into
     * the play list. The stamping has to come first so the mapped list carries these values.
     */
    override fun onPodcastClick(item: DetailDomainEntity.LastProgramDomainEntity) {
        with(fragment) {
            binding?.recyclerView?.adapter?.notifyDataSetChanged()
            listener?.let { it.onDetailAttached(fragment = this) }
            with(viewModel) {
                item.idCrossPodcast = pbsKey
                item.m2account = pendingTitle
                playPlayer.play(
                    audioListMapper.toList(item)
                )
            }
        }
    }

    override fun onDownloadClick(item: DetailDomainEntity.LastProgramDomainEntity) {
        fragment.viewModel.pausePlayer.paused()
    }

    /**
     * Opens the fragment's item menu for the tapped latest program.
     */
    override fun onCancelClick(item: DetailDomainEntity.LastProgramDomainEntity) {
        fragment.showItemMenu(item)
    }

    override fun onPageChanged(page: Int) {}

    companion object {
        /**
         * A single map shared by every PodcastDetailAdapter instance and handed to each
         * TabsViewHolder. LinkedHashMap keeps insertion order.
         */
        val ads = LinkedHashMap<Any, Any>()
    }
}

/** The tab row's binding keeps the two containers and the nested list as bottom, middle and top. */
private val ThreeViewBinding.firstDivider get() = bottom
private val ThreeViewBinding.secondDivider get() = middle
private val ThreeViewBinding.thirdDivider get() = top
