/*
 * Renders a mixed news list in a RecyclerView by mapping each SerNewsViewEntity to a view type,
 * inflating a matching binding-backed holder and binding images, texts, playback icons and click
 * listeners. Cover items split into leading cards, regular cards and ad slots. MostListened and
 * MostRead items host a nested RecyclerView whose adapter is created once per holder and only
 * receives new lists on bind. All ad slots share one RobapaginasAds instance and the addedAds
 * list, so the order in which ad positions are first bound decides each ad's size.
 */
package com.nordetor.ser.presentation.screens.news

import adutils.AdTypeMapper
import ads.RobapaginasAds
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.audio.SwitchClickListener
import app.time.DateTexts
import ui.banner.BottomBannerHolder
import ui.banner.ErrorBannerHolder
import ui.banner.TopBannerHolder
import app.ui.callbacks.ClickAction
import app.ui.listeners.ViewClickListener
import com.nordetor.ads.RobapaginasAdView
import com.nordetor.ser.presentation.components.recyclerHomeMostListenedNews.HomeMostListenedNewsRecyclerView
import com.nordetor.ser.common.entities.AdvertisementSizeEntity
import app.binding.AdItemBinding
import app.binding.ContentCardBinding
import com.nordetor.ser.databinding.CoverLayoutBinding
import app.binding.MostReadNewsBinding
import app.binding.TextItemBinding
import diff.NewsDiffCallback
import coil.load
import app.home.listeners.ActionClickListener
import app.home.listeners.ViewClickDispatcher
import mostlistened.HomeMostListenedNewsAdapter
import news.mostlistened.MostListenedNewsAdapter

/**
 * Items are diffed with NewsDiffCallback, so updates go through submitList. When coverFragment is
 * null, leading cards get no click listeners and regular cards pass null into ClickAction.
 */
internal class SerNewsAdapter(
    private val coverFragment: SerNewsFragment?,
    private val mostListenedFragment: SerNewsFragment,
    private val mostReadFragment: SerNewsFragment,
) : ListAdapter<SerNewsViewEntity, RecyclerView.ViewHolder>(NewsDiffCallback()) {

    // Positions already bound as ad slots; its size picks the next ad size.
    private var addedAds: List<Int> = emptyList()
    /**
     * One ad loader shared by every ad slot this adapter binds.
     */
    private val adManager: RobapaginasAds = RobapaginasAds()

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; -1 marks
     * items that match none of them.
     */
    companion object {
        const val LEADER = 0
        const val NEWS = 1
        const val AD = 2
        const val MOST_LISTENED = 3
        const val MOST_VIEWED = 4
    }

    /**
     * A leading Cover always becomes LEADER, even if its type marks an ad. Only non-leading covers
     * whose type equals "advertisment" exactly become AD. Any other entity subclass yields -1,
     * which onBindViewHolder skips.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is SerNewsViewEntity.Cover ->
                if (item.news.leading) LEADER
                else if (item.news.type == "advertisment") AD
                else NEWS
            is SerNewsViewEntity.MostListened -> MOST_LISTENED
            is SerNewsViewEntity.MostRead -> MOST_VIEWED
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            LEADER -> {
                val binding = CoverLayoutBinding.inflate(inflater, parent, false)
                TopBannerHolder(binding)
            }
            NEWS -> {
                val binding = ContentCardBinding.inflate(inflater, parent, false)
                ErrorBannerHolder(binding)
            }
            AD -> {
                val binding = AdItemBinding.inflate(inflater, parent, false)
                BottomBannerHolder(binding)
            }
            MOST_LISTENED -> {
                val binding = TextItemBinding.inflate(inflater, parent, false)
                MostListenedViewHolder(binding)
            }
            MOST_VIEWED -> {
                val binding = MostReadNewsBinding.inflate(inflater, parent, false)
                MostReadViewHolder(binding)
            }
            else -> {
                // Unknown view types, including -1, still get a plain content card so RecyclerView
                // receives a holder, but onBindViewHolder never fills it.
                val binding = ContentCardBinding.inflate(inflater, parent, false)
                ErrorBannerHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items without a known view type are left as inflated.
        if (getItemViewType(position) != -1) {
            val item = getItem(position)
            when (item) {
                is SerNewsViewEntity.Cover -> {
                    // The holder class, not the item, picks the layout to fill; a holder other
                    // than these three is left untouched.
                    when(holder) {
                        is TopBannerHolder -> {
                            holder.binding.apply {
                                val news = item.news

                                // Audio takes precedence over video. With an audio URL the video
                                // icon is hidden and the playing and audio icons alternate
                                // according to isPlaying. With neither URL all three icons are
                                // hidden.
                                if (news.audioUrl != null) {
                                    audioIcon.visibility = View.VISIBLE
                                    videoIcon.visibility = View.INVISIBLE
                                    playingIcon.visibility = if (news.isPlaying) View.VISIBLE else View.INVISIBLE
                                    audioIcon.visibility = if (news.isPlaying) View.INVISIBLE else View.VISIBLE
                                } else if (news.videoUrl != null) {
                                    audioIcon.visibility = View.INVISIBLE
                                    videoIcon.visibility = View.VISIBLE
                                    playingIcon.visibility = View.INVISIBLE
                                } else {
                                    audioIcon.visibility = View.INVISIBLE
                                    videoIcon.visibility = View.INVISIBLE
                                    playingIcon.visibility = View.INVISIBLE
                                }

                                coverImage.load(item.news.frontPhoto)
                                title.text = item.news.titleFront
                                author.text = item.news.author
                                date.text = DateTexts.publicationDay(item.news.date)

                                // The listeners capture this bind's position and news object, so
                                // they are rebuilt on every bind; with a null coverFragment none
                                // is set here.
                                coverFragment?.also { fragment ->
                                    audioIcon.setOnClickListener(SwitchClickListener(position, news, fragment))

                                    playingIcon.setOnClickListener(ViewClickListener(fragment, 19))

                                    videoIcon.setOnClickListener(ActionClickListener(position, news, fragment))

                                    contentLayout.setOnClickListener(ViewClickDispatcher(10, fragment, news))
                                }
                            }
                        }
                        is ErrorBannerHolder -> {
                            // Regular cards show the title in durationText, the author in
                            // titleText and the date in subtitleText.
                            holder.binding.apply {
                                imageView.load(item.news.frontPhoto)
                                durationText.text = item.news.titleFront
                                titleText.text = item.news.author
                                subtitleText.text = DateTexts.publicationDay(item.news.date)

                                contentLayout.setOnClickListener(ClickAction(5, coverFragment, item.news))
                            }
                        }
                        is BottomBannerHolder -> {
                            val data = item.news
                            val size = data.size
                            // An ad is requested at most once per position for the adapter's
                            // lifetime, because entries are only ever added. Rebinding the same
                            // position loads nothing, and neither does a new list that places a
                            // different item there.
                            if (!addedAds.contains(position)) {
                                // The size is chosen by how many ad positions were recorded so
                                // far, falling back to the last size. Example: with two sizes, the
                                // first ad slot bound gets size[0], the second size[1], and the
                                // third and later ones size[1] again. An empty size list gives
                                // null.
                                val params: AdvertisementSizeEntity? = if (addedAds.size < size.size) {
                                    size[addedAds.size]
                                } else {
                                    size.lastOrNull()
                                }

                                // No load is made without a size. The adContainer cast throws if
                                // that view is not a RobapaginasAdView.
                                params?.also {
                                    adManager.loadRobapaginas(
                                        holder.itemView.context,
                                        holder.binding.adContainer as RobapaginasAdView,
                                        params.width,
                                        params.height,
                                        data.adUnit,
                                        AdTypeMapper.map(data.adType) - 1,
                                        data.pbskey,
                                        data.type
                                    )
                                }
                                // Recorded whether or not a size was found, so a position with no
                                // size is never retried.
                                addedAds = addedAds + position
                            }
                        }
                    }
                }
                is SerNewsViewEntity.MostListened ->
                    (holder as MostListenedViewHolder)
                        .binding
                        .contentView
                        .let { recycler ->
                            val adapter = (recycler as HomeMostListenedNewsRecyclerView).adapter
                            // The nested adapter was installed in MostListenedViewHolder's init,
                            // so binding only hands it the new item list. The casts above throw if
                            // the holder or view is of another type.
                            if (adapter is HomeMostListenedNewsAdapter) {
                                adapter.submitList(item.items)
                            }
                        }
                is SerNewsViewEntity.MostRead ->
                    (holder as MostReadViewHolder)
                        .binding
                        .newsRecycler
                        .also { recycler ->
                            val adapter = recycler.adapter
                            // Same pattern for the most-read block, whose nested list is driven by
                            // a MostListenedNewsAdapter.
                            if (adapter is MostListenedNewsAdapter) {
                                adapter.submitList(item.items)
                            }
                        }
            }
        }
    }

    /**
     * Holder for the most-listened block. Its nested adapter is created once per holder and tied
     * to mostListenedFragment, so recycled holders keep that adapter and only get new lists.
     */
    inner class MostListenedViewHolder(
        val binding: TextItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            (binding.contentView as HomeMostListenedNewsRecyclerView).adapter =
                HomeMostListenedNewsAdapter().apply {
                    this.fragment = mostListenedFragment
                }
        }
    }

    inner class MostReadViewHolder(
        val binding: MostReadNewsBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Uses MostListenedNewsAdapter wired to mostReadFragment, so most-read clicks go to that
         * fragment.
         */
        init {
            binding.newsRecycler.adapter =
                MostListenedNewsAdapter().apply {
                    this.fragment = mostReadFragment
                }
        }
    }
}
