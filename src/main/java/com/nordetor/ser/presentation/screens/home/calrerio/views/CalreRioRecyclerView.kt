/*
 * Builds and shows the home cover as one vertical list that mixes live rows, a schedule row, alert
 * bars, featured content, podcasts, video carousels, news, audio cards and ads, and hands it to a
 * CalreRioAdapter. Callers fill the public item lists and the cover order, then call
 * sortAndRebuildItems (or refreshItems). That method sorts each list, walks the cover order to
 * pick matching rows by id, and inserts ads at their positions, shifted by the rows placed ahead
 * of them. Each row's holder reports back through the listener interfaces this view implements,
 * and each override passes the event on to a nullable callback property. The update methods change
 * holders that are on screen without rebuilding the list. setupRecyclerView (or setUpAd) has to
 * run before any rebuild or update, because calreRioAdapter and calreRioLayoutManager cast the
 * adapter and layout manager set there.
 */
package com.nordetor.ser.presentation.screens.home.calrerio.views

import com.nordetor.ser.R
import common.NewsComparator
import app.calrerio.tabs.TellYouTabHolder
import calrerio.holders.SerCantMissViewHolder
import callbacks.ClickCallback
import app.functions.LambdaDispatcher
import app.calrerio.ui.NewsItemClickCallback
import app.home.listeners.SerFeaturedAudioViewHolder
import app.bradenia.CalreRioNewsViewHolder
import app.bradenia.SerNewsViewHolder
import news.NewsActionListener
import news.ScheduleListener
import app.calrerio.recycler.AudioCardListener
import app.calrerio.recycler.SerTellsYouHolder
import audiocard.SerTellsYouCardsAdapter
import app.calrerio.tabs.TabListener
import calrerio.holders.CantMissListener
import app.calrerio.ui.FeaturedListener
import quataren.CalreRioListener
import app.home.listeners.FeaturedPodcastListener
import app.calrerio.cards.LocalPodcastsListener
import ui.calrerio.carousel.VideoCarruselListener
import livelist.ClickListener
import alertbar.AlertBarListener
import app.bradenia.AlternativeViewHolder
import app.bradenia.LiveMainViewHolder
import com.nordetor.ser.presentation.screens.home.calrerio.views.adapter.CalreRioAdapter
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.ser.common.entities.FeaturedAudioEntity
import com.nordetor.ser.common.entities.FeaturedPodcastsEntity
import com.nordetor.ser.common.entities.VideoContentItem
import com.nordetor.ser.presentation.entities.CoverAudioCardVO
import com.nordetor.serdata.entities.CoverContent
import com.nordetor.serdata.entities.audiocard.AudioCoverCardEntity
import com.nordetor.serdata.entities.bulletin.SerTellYouTabEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import com.nordetor.dorravo.entities.state.SERStateEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import com.nordetor.serdata.entities.specialfeat.SerSpecialFeaturedEntity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import featuredaudiosorting.FeaturedAudioComparator
import tellsyousorting.SerTellsYouComparator
import sorting.SerCantMissComparator
import sorting.AlertBarComparator
import specialsorting.SpecialFeaturedComparator
import videosorting.VideoCarruselComparator

/**
 * The view implements every row listener itself, so the adapter can be handed this view for each
 * callback. It also registers itself as its own item touch listener when it is created.
 */
class CalreRioRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs),
    CantMissListener,
    ClickListener,
    NewsActionListener,
    TabListener,
    AudioCardListener,
    ScheduleListener,
    FeaturedListener,
    CalreRioListener,
    FeaturedPodcastListener,
    LocalPodcastsListener,
    VideoCarruselListener,
    AlertBarListener,
    LiveMainViewHolder.LiveItemListener,
    ClickCallback,
    RecyclerView.OnItemTouchListener {

    // ------------------------------------------------------------------
    //  LISTENERS
    // ------------------------------------------------------------------
    var videoCarruselItemCallback: VideoCarruselListener? = null
    /**
     * Receives the more, item and live-row clicks; onLiveClick and onPlay both end up here.
     */
    var clickCallback: ClickListener? = null
    /**
     * Receives the low delay, live pause, selection, station change and live video events, plus
     * the emissions passed on by updateLiveItems.
     */
    var lowDelayCallback: LiveMainViewHolder.LiveItemListener? = null
    var newsCallback: NewsActionListener? = null
    var tabCallback: TabListener? = null
    var audioCardCallback: AudioCardListener? = null
    var scheduleCallback: ScheduleListener? = null
    /**
     * Receives both the featured podcasts "see all" and the featured podcast clicks, so these go
     * here and not to featuredPodcastCallback.
     */
    var cantMissCallback: CantMissListener? = null
    var featuredCallback: FeaturedListener? = null
    /**
     * Receives the play and pause requests of the news-in-3-minutes row.
     */
    var newsIn3MinutesCallback: CalreRioListener? = null
    /**
     * Receives featured podcast programme clicks and every featured audio card event: click, pause
     * and more.
     */
    var featuredPodcastCallback: FeaturedPodcastListener? = null
    /**
     * Receives local podcast paging, more, follow, card and programme clicks, and favourite
     * station clicks.
     */
    var localPodcastsCallback: LocalPodcastsListener? = null
    var alertBarCallback: AlertBarListener? = null

    /**
     * Reads of this property give null and assignments are dropped; scroll moves reach callers
     * through onScrollCallback instead.
     */
    var scrollCallback: ScrollListener?
        get() = null
        set(value) {}

    /** Told the vertical scroll of each move of the list (dy in pixels). */
    var onScrollCallback: ((Int) -> Unit)? = null

    /** The pull-to-refresh layout around the list, set by setupRecyclerView. */
    var swipeRefresh: SwipeRefreshLayout? = null

    /** What setUpAd was handed: the live video's visibility and the station news row's two handlers. */
    var liveVisibility: LiveData<Boolean>? = null
    var contextualMenuCallback: LambdaDispatcher? = null
    var itemClickCallback: NewsItemClickCallback? = null

    // The cover sets each listener through these calls.
    @JvmName("putClickCallback") fun setClickCallback(callback: ClickListener?) { clickCallback = callback }
    /**
     * Each JvmName keeps the Kotlin name setXxx but gives the JVM method the name putXxx. Without
     * it, the method would clash with the setter that the var of the same name already generates.
     */
    @JvmName("putNewsCallback") fun setNewsCallback(callback: NewsActionListener?) { newsCallback = callback }
    @JvmName("putTabCallback") fun setTabCallback(callback: TabListener?) { tabCallback = callback }
    @JvmName("putAudioCardCallback") fun setAudioCardCallback(callback: AudioCardListener?) { audioCardCallback = callback }
    @JvmName("putScheduleCallback") fun setScheduleCallback(callback: ScheduleListener?) { scheduleCallback = callback }
    @JvmName("putCantMissCallback") fun setCantMissCallback(callback: CantMissListener?) { cantMissCallback = callback }
    @JvmName("putFeaturedCallback") fun setFeaturedCallback(callback: FeaturedListener?) { featuredCallback = callback }
    @JvmName("putLowDelayCallback") fun setLowDelayCallback(callback: LiveMainViewHolder.LiveItemListener?) { lowDelayCallback = callback }
    @JvmName("putNewsIn3MinutesCallback") fun setNewsIn3MinutesCallback(callback: CalreRioListener?) { newsIn3MinutesCallback = callback }
    @JvmName("putFeaturedPodcastCallback") fun setFeaturedPodcastCallback(callback: FeaturedPodcastListener?) { featuredPodcastCallback = callback }
    @JvmName("putLocalPodcastsCallback") fun setLocalPodcastsCallback(callback: LocalPodcastsListener?) { localPodcastsCallback = callback }
    @JvmName("putVideoCarruselItemCallback") fun setVideoCarruselItemCallback(callback: VideoCarruselListener?) { videoCarruselItemCallback = callback }
    @JvmName("putAlertBarCallback") fun setAlertBarCallback(callback: AlertBarListener?) { alertBarCallback = callback }

    // ------------------------------------------------------------------
    //  DATOS
    // ------------------------------------------------------------------
    private val scrollListener = ScrollCallback(this)
    /**
     * The server's ordered sections. Each active entry adds at most one row picked by id, or one
     * of the shared single rows. While this list is empty, the schedule row and every cover row
     * are left out, so only live rows and ads can appear.
     */
    private var coverItemOrder: List<CoverContent> = emptyList()

    /**
     * Starts as one blank main live row, so the first list already has a live header before
     * setLiveItems replaces it.
     */
    private var liveItems: List<CalreRioRecyclerModel.Live> = listOf(
        CalreRioRecyclerModel.Live.Main("", LiveDataEntity(), emptyList())
    )

    /**
     * One shared schedule row that is added again on every rebuild that has a cover order. Its
     * hasAlertBar flag is rewritten on each such rebuild.
     */
    val scheduleData = CalreRioRecyclerModel.Schedule.Content(false)
    /**
     * Each ad's position counts rows of the built list before the offset is added. Ads are
     * inserted from a sorted copy, so this list keeps its own order.
     */
    var advertisements: List<AdvertismentEntity> = emptyList()

    /**
     * Sorted in place on each rebuild. Rows are picked from it by the id of a cover-news entry,
     * and each picked row has its headerTitle overwritten.
     */
    var serNewsItems = arrayListOf<CalreRioRecyclerModel.SerNews.Content>()

    /** The "tells you" tab row, put before the first tells-you row once the cover hands it the server's tabs. */
    lateinit var tabList: CalreRioRecyclerModel.SerTellsYou.Tab

    /**
     * Sets the lateinit tabList to an empty tab row at construction. While it has no tabs,
     * sortAndRebuildItems never adds it to the list.
     */
    init {
        CalreRioRecyclerModel.SerNews.Station(1)
        CalreRioRecyclerModel.SerTellsYou.Tab(emptyList())
            .also { tabList = it }
    }

    /**
     * Tells-you rows, sorted in place and picked by the id of an audios-by-tag entry.
     */
    var serTellsYouItems = arrayListOf<CalreRioRecyclerModel.SerTellsYou.Content>()

    /**
     * Rows picked by the id of a podcast or featured-podcasts entry.
     */
    var serCantMissItems = arrayListOf<CalreRioRecyclerModel.SerCantMiss.Content>()
    var specialFeaturedItems = arrayListOf<CalreRioRecyclerModel.SerSpecialFeatured.Content>()

    /**
     * A single shared row that is added for an active news-three-minutes entry. It is not looked
     * up by id.
     */
    var newsIn3MinutesContent =
        CalreRioRecyclerModel.NewsIn3Minutes.Content(emptyList())

    var featuredAudioItems = arrayListOf<CalreRioRecyclerModel.SerFeaturedAudio.Content>()

    /**
     * A single shared row. A local-podcast entry overwrites its headerTitle and adds it, whatever
     * cards it holds.
     */
    var localPodcastsContent =
        CalreRioRecyclerModel.LocalPodcasts.Content(emptyList(), null)

    /**
     * Video carousel rows, picked by the id of a video-playlist entry; each picked row gets its
     * title and reel format from that entry.
     */
    var videoCarruselItems = arrayListOf<CalreRioRecyclerModel.VideoCarrusel.Content>()

    /**
     * Alert bar rows. The first one also decides whether the schedule row is marked and whether
     * the ads move down.
     */
    var alertBarItems = arrayListOf<CalreRioRecyclerModel.AlertBar.Content>()

    // The cover screen's names for the lists and calls of this view.
    var newsContents by this::serNewsItems
    /**
     * These properties delegate to the property references, so reading or assigning one reads or
     * assigns the backing property itself. Assigning a new list takes effect at the next rebuild.
     */
    var tellsYouContents by this::serTellsYouItems
    var cantMissContents by this::serCantMissItems
    var specialFeaturedContents by this::specialFeaturedItems
    var featuredAudioContents by this::featuredAudioItems
    var videoCarruselContents by this::videoCarruselItems
    var alertBarContents by this::alertBarItems
    var ads by this::advertisements
    var newsIn3Minutes by this::newsIn3MinutesContent
    var localPodcasts by this::localPodcastsContent
    /**
     * Each alias only calls the named method, with no extra work.
     */
    fun refreshItems() = sortAndRebuildItems()
    fun setDirectsPrograms(items: List<CalreRioRecyclerModel.Live>) = setLiveItems(items)
    fun setPlayerState(state: SERStateEntity) = updatePlayerState(state)
    fun updateTellsYou(content: CalreRioRecyclerModel.SerTellsYou.Content) = updateSerTellsYou(content)
    fun selectTab(tabList: CalreRioRecyclerModel.SerTellsYou.Tab, position: Int) = updateTabs(tabList, position)
    fun updateAudioTime(audio: CoverAudioCardVO, position: Int) = updateAudioCard(audio, position)

    /**
     * Registers this view as its own touch listener, so onInterceptTouchEvent sees each gesture;
     * unregister can remove it again.
     */
    init {
        addOnItemTouchListener(this)
    }

    // ------------------------------------------------------------------
    //  INITIALIZATION METHODS
    // ------------------------------------------------------------------
    fun setupRecyclerView(
        swipeRefreshLayout: SwipeRefreshLayout?,
        ads: LinkedHashMap<*, *>,
        audioCardAds: LinkedHashMap<*, *>,
        liveVideoVisibleLD: LiveData<Boolean>,
        fmItemClick: LambdaDispatcher?,
        adDispatcher: NewsItemClickCallback?
    ) {
        swipeRefresh = swipeRefreshLayout
        // Lets the list's own size change when the adapter's contents change.
        setHasFixedSize(false)

        // This must stay a CalreRioLayoutManager, since calreRioLayoutManager casts to it for
        // every visible-row update.
        layoutManager = CalreRioLayoutManager(context)
        // After this call, each scroll of the list reaches onScrollCallback with its dy.
        addOnScrollListener(scrollListener)

        // Every row reports to this view, which forwards to the listeners set on it; only the
        // station news row has its own two handlers.
        adapter = CalreRioAdapter(
            adItemCache = ads,
            adAdapterCache = audioCardAds,
            isPlayerVisible = liveVideoVisibleLD,
            clickCallback = this,
            newsCallback = this,
            tabCallback = this,
            audioCardCallback = this,
            scheduleCallback = this,
            cantMissCallback = this,
            featuredCallback = this,
            newsIn3MinutesCallback = this,
            featuredPodcastCallback = this,
            localPodcastCallback = this,
            videoCarruselCallback = this,
            itemViewBinding = fmItemClick,
            adCrClickCallback = adDispatcher,
            lowDelayCallback = this,
            alertBarCallback = this
        )

        calreRioLayoutManager

        // Submits a first list right away, built from whatever data has been set so far; before
        // setLiveItems runs, that is just the single blank live row.
        sortAndRebuildItems()

        post {
            height
            calreRioLayoutManager
            height
        }
    }

    /** The cover's set-up: keeps what it is handed, then sets the list up with it. */
    fun setUpAd(
        swipeRefreshLayout: SwipeRefreshLayout?,
        ads: LinkedHashMap<*, *>,
        audioCardAds: LinkedHashMap<*, *>,
        liveVisibility: LiveData<Boolean>,
        contextualMenuCallback: LambdaDispatcher,
        itemClickCallback: NewsItemClickCallback
    ) {
        this.liveVisibility = liveVisibility
        this.contextualMenuCallback = contextualMenuCallback
        this.itemClickCallback = itemClickCallback
        setupRecyclerView(swipeRefreshLayout, ads, audioCardAds, liveVisibility, contextualMenuCallback, itemClickCallback)
    }

    /** Stops following touches for the listener (the view itself follows them from its creation). */
    fun unregister(listener: OnItemTouchListener) = removeOnItemTouchListener(listener)

    /**
     * The argument must be an ArrayList at run time, or this cast throws ClassCastException.
     */
    fun setLiveItems(items: List<CalreRioRecyclerModel.Live>) {
        val liveList = items as ArrayList<out CalreRioRecyclerModel.Live>
        val count = liveList.size
        // Keeps at most the first three rows: 5 emissions give subList(0, 3), 2 give subList(0,
        // 2). subList returns a view backed by the caller's list, not a copy.
        liveItems = liveList.subList(0, if (count > 3) 3 else count)
        calreRioLayoutManager
        sortAndRebuildItems()
        // After 500 ms, setLow pushes the adapter's stored player state to the main live holder,
        // if one is bound then.
        postDelayed({ setLow() }, 500L)
    }

    /**
     * Only stores the order; the list is not rebuilt until sortAndRebuildItems runs.
     */
    fun setCoverItemOrder(serCoverContent: List<CoverContent>) {
        coverItemOrder = serCoverContent
    }

    /**
     * Does nothing when the adapter's current list has no main live row or the adapter holds no
     * state. It only looks at adapter position 0, and the safe cast skips a holder that is missing
     * or of another type.
     */
    private fun setLow() {
        if (calreRioAdapter.currentList.find { it is CalreRioRecyclerModel.Live.Main } != null) {
            val state = calreRioAdapter.stateEntity ?: return
            (findViewHolderForAdapterPosition(0) as? LiveMainViewHolder)?.updateState(state)
        }
    }

    // ------------------------------------------------------------------
    //  ORDENAR Y CONSTRUIR MODELOS PARA LA LISTA
    // ------------------------------------------------------------------
    fun sortAndRebuildItems() {
        // Each list is sorted in place, so the public lists keep the new order afterwards. Lists
        // with one item or none are not sorted.
        if (featuredAudioItems.size > 1) {
            featuredAudioItems.sortWith(FeaturedAudioComparator(1))
        }
        if (serTellsYouItems.size > 1) {
            serTellsYouItems.sortWith(SerTellsYouComparator(2))
        }
        if (serCantMissItems.size > 1) {
            serCantMissItems.sortWith(SerCantMissComparator(0))
        }
        if (specialFeaturedItems.size > 1) {
            specialFeaturedItems.sortWith(SpecialFeaturedComparator(1))
        }
        if (videoCarruselItems.size > 1) {
            videoCarruselItems.sortWith(VideoCarruselComparator(2))
        }
        if (alertBarItems.size > 1) {
            alertBarItems.sortWith(AlertBarComparator())
        }
        if (serNewsItems.size > 1) {
            serNewsItems.sortWith(NewsComparator(2))
        }

        val listAdapter = calreRioAdapter
        // A new list is built on every call, so submitList always gets a fresh instance and not
        // the one it already holds.
        val items = ArrayList<CalreRioRecyclerModel>()

        // Rows placed before the cover content shift the advertisement positions
        var offset = 0
        // Live rows always come first. Only Alternative rows raise the offset: [Main, Alternative,
        // Alternative] gives an offset of 2.
        for (live in liveItems) {
            items.add(live)
            if (live is CalreRioRecyclerModel.Live.Alternative) {
                offset++
            }
        }

        // The schedule row goes right after the live rows, and only once a cover order is set.
        if (coverItemOrder.isNotEmpty()) {
            scheduleData.hasAlertBar = false
            if (alertBarItems.isNotEmpty()) {
                val alertBar = alertBarItems.first().alertBar
                // Only the first alert bar counts, and only when it is flagged isFirst. The
                // schedule row is then marked hasAlertBar and ads move down one more. scheduleData
                // is one shared instance, so the flag is cleared at the start of each rebuild.
                if (alertBar != null && alertBar.isFirst) {
                    offset++
                    scheduleData.hasAlertBar = true
                }
            }
            items.add(scheduleData)
        }

        var newsIn3MinutesPosition = 0
        var serTellsYouPosition = 0
        // Inactive entries are skipped. An entry whose id matches no item adds nothing, and a
        // subType not listed below is ignored.
        for (content in coverItemOrder) {
            if (!content.active) continue

            // This branch matches on type, not subType, and ends the entry only when there are
            // alert bars. With none, an alertBar entry still goes through the subType switch
            // below.
            if (content.type == "alertBar" && alertBarItems.isNotEmpty()) {
                alertBarItems.find { content.id == it.id }?.let { items.add(it) }
                continue
            }

            when (content.subType) {
                "featured-content" -> if (specialFeaturedItems.isNotEmpty()) {
                    specialFeaturedItems.find { content.id == it.id }?.let { items.add(it) }
                }

                "local-podcast" -> {
                    // A null headerTitle becomes an empty string. The shared row is added even
                    // when it holds no podcasts.
                    localPodcastsContent.headerTitle = content.headerTitle ?: ""
                    items.add(localPodcastsContent)
                }

                "podcast", "featured-podcasts" -> if (serCantMissItems.isNotEmpty()) {
                    // The found item is changed in place, so the shared list element keeps the new
                    // headerTitle for later rebuilds.
                    serCantMissItems.find { content.id == it.id }?.let {
                        it.headerTitle = content.headerTitle ?: ""
                        items.add(it)
                    }
                }

                "news-three-minutes" -> {
                    items.add(newsIn3MinutesContent)
                    // Records the index of this row; the ad rule below compares it with the
                    // tells-you index.
                    newsIn3MinutesPosition = items.size - 1
                }

                "video-playlist" -> if (videoCarruselItems.isNotEmpty()) {
                    videoCarruselItems.find { content.id == it.id }?.let {
                        it.headerTitle = content.headerTitle ?: ""
                        // True only when the entry's additionalProperties has format exactly equal
                        // to reelVertical; missing properties give false.
                        it.isReelVertical =
                            content.additionalProperties?.format == "reelVertical"
                        items.add(it)
                    }
                }

                "audios-by-tag" -> if (serTellsYouItems.isNotEmpty()) {
                    // The tab row is added once, just before the first audios-by-tag row, and only
                    // when it has tabs. The in check looks for it among the rows already added.
                    if (tabList.tabs.isNotEmpty() && tabList !in items) items.add(tabList)
                    serTellsYouItems.find { content.id == it.id }?.let {
                        it.headerTitle = content.headerTitle ?: ""
                        items.add(it)
                    }
                    // Set even when no item matched the id, and then it is simply the index of the
                    // last row in items at that point.
                    serTellsYouPosition = items.size - 1
                }

                "cover-news" -> if (serNewsItems.isNotEmpty()) {
                    serNewsItems.find { content.id == it.id }?.let {
                        it.headerTitle = content.headerTitle ?: ""
                        items.add(it)
                    }
                }

                "audio-card" -> if (featuredAudioItems.isNotEmpty()) {
                    // kicker and description come from the entry's elements with the keys
                    // kickerOverride and descriptionOverride. A missing key sets the field to an
                    // empty string, so an earlier value is not kept.
                    val featuredAudio = featuredAudioItems.find { content.id == it.id }
                    val kicker =
                        content.elements?.find { it.clave == "kickerOverride" }?.valor
                    val description =
                        content.elements?.find { it.clave == "descriptionOverride" }?.valor
                    if (featuredAudio != null) {
                        featuredAudio.kicker = kicker ?: ""
                        featuredAudio.description = description ?: ""
                        items.add(featuredAudio)
                    }
                }
            }
        }

        // sortedWith returns a new list, so ads are placed in ascending order of position while
        // advertisements keeps its own order. The index each ad receives is ignored.
        advertisements.sortedWith(AdvertPositionComparator<AdvertismentEntity>())
            .forEachIndexed { _, advert ->
                if (items.size >= advert.position + offset && items.size >= advert.position + offset) {
                    // This rule applies when the news-three-minutes row's index is exactly one
                    // more than the last tells-you index, for example tells-you at 5 and news at
                    // 6. When both rows are missing, both indexes are 0, so the rule does not
                    // apply.
                    if (newsIn3MinutesPosition == serTellsYouPosition + 1) {
                        if (advert.position + offset + 1 <= items.size) {
                            // In this case the ad goes to position + 1, without adding the offset,
                            // and each ad placed here raises the offset by one for the ads that
                            // follow.
                            items.add(advert.position + 1, CalreRioRecyclerModel.Ad.Content(advert))
                            offset++
                        } else {
                            // Here position + offset + 1 is past the end, but the outer check
                            // already holds, so position + offset equals the list size and the ad
                            // is appended.
                            items.add(advert.position + offset, CalreRioRecyclerModel.Ad.Content(advert))
                        }
                    } else {
                        // The usual case: the ad goes to position + offset, and the offset is not
                        // changed. Example: with an offset of 1, ads at positions 2 and 4 go to
                        // indexes 3 and 5, and index 5 counts the first ad.
                        items.add(advert.position + offset, CalreRioRecyclerModel.Ad.Content(advert))
                    }
                }
            }

        // Hands the new list to the adapter; setLow and getAdapterElements read it back through
        // currentList.
        listAdapter.submitList(items)
    }

    /**
     * Returns the adapter's current list, not the item lists held in this view.
     */
    fun getAdapterElements(): List<CalreRioRecyclerModel> = calreRioAdapter.currentList

    /** The same list under the property name the showcase tour's handler (CallbackDispatcher kind 15) reads. */
    val adapterElements: List<CalreRioRecyclerModel>
        /**
         * Naming the JVM getter adapterElements keeps it from clashing with getAdapterElements
         * above.
         */
        @JvmName("adapterElements") get() = getAdapterElements()

    interface ScrollListener


    /**
     * Casts both arguments to AdvertismentEntity whatever T is, so a list of any other type throws
     * ClassCastException. Equal positions compare as 0, and the stable sort keeps such ads in
     * their original order.
     */
    class AdvertPositionComparator<T> : Comparator<T> {

        override fun compare(a: T, b: T): Int = compareValues(
            (a as AdvertismentEntity).position,
            (b as AdvertismentEntity).position
        )
    }

    // ------------------------------------------------------------------
    //  CALLBACKS DESDE LOS VIEW HOLDERS
    // ------------------------------------------------------------------
    override fun onMoreClick() = clickCallback?.onMoreClick() ?: Unit

    /**
     * Each override in this section passes the event to its property and returns Unit when that
     * property is null, so events are dropped until the cover sets a listener.
     */
    override fun onItemClick(item: LiveDataEntity) = clickCallback?.onItemClick(item) ?: Unit

    /**
     * Goes to lowDelayCallback, not clickCallback like the other live taps above.
     */
    override fun onLowDelayClick(item: LiveDataEntity) =
        lowDelayCallback?.onLowDelayClick(item) ?: Unit

    override fun onNewsHeaderClick() = newsCallback?.onNewsHeaderClick() ?: Unit

    override fun onNewsClick(newsId: String, title: String) =
        newsCallback?.onNewsClick(newsId, title) ?: Unit

    override fun onTabSelected(tabEntity: SerTellYouTabEntity?, position: Int) =
        tabCallback?.onTabSelected(tabEntity, position) ?: Unit

    override fun onAudioCardClick(audioCard: AudioCoverCardEntity, index: Int, tag: String) =
        audioCardCallback?.onAudioCardClick(audioCard, index, tag) ?: Unit

    /** A tells-you card's tap (ItemClickListener kind 2): its first call to action. */
    fun onAudioCardClick(audioCard: AudioCoverCardEntity) = onAudioCardClick(audioCard, 0, "")

    /** A card of a news-in-3-minutes or tells-you row was tapped. */
    fun onCardClicked(audioCard: AudioCoverCardEntity, index: Int, tag: String) = onAudioCardClick(audioCard, index, tag)

    override fun onAudioCardPause(audioCard: AudioCoverCardEntity, index: Int) =
        audioCardCallback?.onAudioCardPause(audioCard, index) ?: Unit

    override fun onAudioCardFavorite(audioCard: AudioCoverCardEntity, favorite: Boolean) =
        audioCardCallback?.onAudioCardFavorite(audioCard, favorite) ?: Unit

    override fun onAudioCardMoreClick(audioCard: AudioCoverCardEntity) =
        audioCardCallback?.onAudioCardMoreClick(audioCard) ?: Unit

    override fun onAudioCardProgramClick(audioCard: AudioCoverCardEntity) =
        audioCardCallback?.onAudioCardProgramClick(audioCard) ?: Unit

    override fun onScheduleClick() = scheduleCallback?.onScheduleClick() ?: Unit

    /**
     * The "see all" event goes to cantMissCallback, together with the featured podcast clicks.
     */
    override fun onFeaturedPodcastsSeeAll(name: String, item: ArrayList<FeaturedPodcastsEntity>) =
        cantMissCallback?.onFeaturedPodcastsSeeAll(name, item) ?: Unit

    /** The featured podcasts row's "see all" (SwitchClickListener kind 2). */
    fun onContentSelected(name: String, items: ArrayList<FeaturedPodcastsEntity>) = onFeaturedPodcastsSeeAll(name, items)

    override fun onFeaturedPodcastClick(entity: FeaturedPodcastsEntity, origin: String) =
        cantMissCallback?.onFeaturedPodcastClick(entity, origin) ?: Unit

    override fun onSpecialFeaturedClick(featuredItem: SerSpecialFeaturedEntity) =
        featuredCallback?.onSpecialFeaturedClick(featuredItem) ?: Unit

    /** The special featured row's title (its holder's name for the click). */
    fun onSerSpecialFeaturedClick(featuredItem: SerSpecialFeaturedEntity) = onSpecialFeaturedClick(featuredItem)

    /** A local podcast card without a programme (its holder's name for the click). */
    fun onCardClick(programId: String, programName: String, origin: String?) = onLocalPodcastClick(programId, programName, origin)

    /**
     * bulletinsRemaining is passed on unchanged to the news-in-3-minutes listener.
     */
    override fun onPauseRequested(bulletinsRemaining: Int) =
        newsIn3MinutesCallback?.onPauseRequested(bulletinsRemaining) ?: Unit

    override fun onPlayRequested() = newsIn3MinutesCallback?.onPlayRequested() ?: Unit

    override fun onFeaturedPodcastProgramClick(podcast: String) =
        featuredPodcastCallback?.onFeaturedPodcastProgramClick(podcast) ?: Unit

    /** The programme name of a featured audio row. */
    fun openProgram(programId: String) = onFeaturedPodcastProgramClick(programId)

    /**
     * Featured audio card events go to featuredPodcastCallback, not audioCardCallback.
     */
    override fun onFeaturedAudioClick(entity: FeaturedAudioEntity, index: Int, tag: String) =
        featuredPodcastCallback?.onFeaturedAudioClick(entity, index, tag) ?: Unit

    override fun onFeaturedAudioPause(entity: FeaturedAudioEntity, index: Int) =
        featuredPodcastCallback?.onFeaturedAudioPause(entity, index) ?: Unit

    override fun onFeaturedAudioMoreClick(entity: FeaturedAudioEntity) =
        featuredPodcastCallback?.onFeaturedAudioMoreClick(entity) ?: Unit

    override fun onLocalPodcastsPageLoaded(cardPaged: CardPaged?) =
        localPodcastsCallback?.onLocalPodcastsPageLoaded(cardPaged) ?: Unit

    override fun onLocalPodcastMoreClick(paged: CardPaged) =
        localPodcastsCallback?.onLocalPodcastMoreClick(paged) ?: Unit

    /**
     * All three values may be null and are passed on as given.
     */
    override fun onLocalPodcastFollowClick(
        programId: String?,
        programTitle: String?,
        pageContent: String?
    ) = localPodcastsCallback?.onLocalPodcastFollowClick(
        programId,
        programTitle,
        pageContent
    )
        ?: Unit

    override fun onLocalPodcastClick(
        programId: String,
        programName: String,
        pageContent: String?
    ) = localPodcastsCallback?.onLocalPodcastClick(programId, programName, pageContent) ?: Unit

    override fun onLocalProgramClick(programId: String, programName: String, origin: String) =
        localPodcastsCallback?.onLocalProgramClick(programId, programName, origin) ?: Unit

    override fun onFavoriteStationClick(favoriteStation: RadioStationEntity) =
        localPodcastsCallback?.onFavoriteStationClick(favoriteStation) ?: Unit

    /**
     * originClicked is passed on unchanged; goTo below always sends "video_carousel".
     */
    override fun onVideoClick(item: VideoContentItem?, originClicked: String) =
        videoCarruselItemCallback?.onVideoClick(item, originClicked) ?: Unit

    override fun onVideoCarruselMoreClick() = videoCarruselItemCallback?.onVideoCarruselMoreClick() ?: Unit

    /** A video carousel's card opens its video; its title (showMore) opens the whole carousel. */
    fun goTo(calrerioContentItem: VideoContentItem?) = onVideoClick(calrerioContentItem, "video_carousel")
    /**
     * The title is not passed on, because the listener's call takes no arguments.
     */
    fun showMore(title: String) = onVideoCarruselMoreClick()

    override fun onAlertBarClick(link: String?) = alertBarCallback?.onAlertBarClick(link) ?: Unit

    // Horizontal carousels (news, can't miss) keep the gesture while the finger is down
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // On touch down over a news or can't-miss row, this asks the parent chain not to intercept
        // the gesture. Over other rows, or over empty space, it lets them intercept again. It
        // always returns false, so this view goes on handling the touches itself.
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                val child = rv.findChildViewUnder(e.x, e.y)
                rv.parent.requestDisallowInterceptTouchEvent(
                    child != null && ((rv.findContainingViewHolder(child) is CalreRioNewsViewHolder ||
                            rv.findContainingViewHolder(child) is SerNewsViewHolder) ||
                            rv.findContainingViewHolder(child) is SerCantMissViewHolder)
                )
            }

            // Lifting the finger hands interception back to the parent chain.
            MotionEvent.ACTION_UP -> rv.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    /**
     * Never called, because onInterceptTouchEvent never returns true, and RecyclerView only sends
     * later events to a listener that did.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    // ------------------------------------------------------------------
    //  ESCUCHAR CAMBIOS EN ITEMS
    // ------------------------------------------------------------------
    override fun onLiveClick(item: LiveDataEntity, items: List<LiveDataEntity>) {
        // With no clickCallback set, the tap is dropped; the play button path through onPlay ends
        // here as well.
        clickCallback?.onLiveClick(item, items)
    }

    // The play buttons of the live rows: play an emission within its list, or pause it.
    override fun onPlay(item: LiveDataEntity, items: List<LiveDataEntity>) = onLiveClick(item, items)

    /**
     * Pausing a live row goes to lowDelayCallback through onLivePause, while playing goes to
     * clickCallback.
     */
    override fun onPause(item: LiveDataEntity) = onLivePause(item)

    override fun onLivePause(item: LiveDataEntity) = lowDelayCallback?.onLivePause(item) ?: Unit

    override fun onLiveItemSelected(item: LiveDataEntity) = lowDelayCallback?.onLiveItemSelected(item) ?: Unit

    override fun onChangeStationClick() = lowDelayCallback?.onChangeStationClick() ?: Unit

    override fun onLiveVideoClick(item: LiveDataEntity) = lowDelayCallback?.onLiveVideoClick(item) ?: Unit

    /** An alternative emission's video button (home/listeners ActionClickListener kind 5). */
    fun onItemClicked(item: LiveDataEntity) = onLiveVideoClick(item)

    /** A main live row was bound with the emissions on air now: the listener may keep them. */
    fun updateLiveItems(current: LiveDataEntity, items: List<LiveDataEntity>) =
        lowDelayCallback?.onLiveItemsShown(current, items) ?: Unit

    /**
     * Stores the state on the adapter, then updates the holders now on screen without submitting a
     * new list.
     */
    fun updatePlayerState(state: SERStateEntity) {
        calreRioAdapter.playerState = state

        calreRioLayoutManager.run {
            // Only holders between the first and last visible positions are reached; rows off
            // screen are not touched here.
            val firstVisibleItem = findFirstVisibleItemPosition()
            val lastVisibleItem = findLastVisibleItemPosition()

            (firstVisibleItem..lastVisibleItem).forEach { position ->
                val itemHolder = findViewHolderForAdapterPosition(position)

                // A position with no bound holder is skipped; only live main and alternative
                // holders react to the state.
                if (itemHolder != null) {
                    (itemHolder as? LiveMainViewHolder)?.updateState(state)
                    (itemHolder as? AlternativeViewHolder)?.run {
                        binding.buttonPlay.updateState(state)
                        binding.buttonPlay.applyStyle(56, 56, R.color.play_button_color)
                    }
                }
            }
        }
    }

    /**
     * tabList here is the argument, which hides the property of the same name; the property is not
     * changed. Each visible tab holder gets the new tabs with its own callback and the header
     * number, which the selectTab alias calls position.
     */
    fun updateTabs(
        tabList: CalreRioRecyclerModel.SerTellsYou.Tab,
        liveRemaining: Int
    ) {

        calreRioLayoutManager.run {
            val firstVisibleItem = findFirstVisibleItemPosition()
            val lastVisibleItem = findLastVisibleItemPosition()

            (firstVisibleItem..lastVisibleItem).forEach { position ->
                val itemHolder = findViewHolderForAdapterPosition(position)

                if (itemHolder != null) {
                    (itemHolder as? TellYouTabHolder)?.run {
                        binding.tabs.updateAudioCardTabs(tabList.tabList, callback)
                        binding.tabs.updateHeaderLiveNumber(liveRemaining)
                    }
                }
            }
        }
    }

    /**
     * Only calls updateFeaturedAudio.
     */
    fun featuredAudioUpdate(featuredAudio: CalreRioRecyclerModel.SerFeaturedAudio.Content) {
        updateFeaturedAudio(featuredAudio)
    }

    /**
     * Only a visible featured audio holder whose current content has the same id gets
     * updateAdapter; other holders and off-screen rows are left as they are.
     */
    fun updateFeaturedAudio(featuredAudio: CalreRioRecyclerModel.SerFeaturedAudio.Content) {
        calreRioLayoutManager.run {
            val firstVisibleItem = findFirstVisibleItemPosition()
            val lastVisibleItem = findLastVisibleItemPosition()

            (firstVisibleItem..lastVisibleItem).forEach { position ->
                val itemHolder = findViewHolderForAdapterPosition(position)

                if (itemHolder != null) {
                    (itemHolder as? SerFeaturedAudioViewHolder)?.run {
                        if (featuredAudio.id == currentContent?.id) {
                            updateAdapter(featuredAudio)
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebinds only a visible tells-you holder whose content has the same id as the argument.
     */
    fun updateSerTellsYou(serTellsYouContent: CalreRioRecyclerModel.SerTellsYou.Content) {
        calreRioLayoutManager.run {
            val firstVisibleItem = findFirstVisibleItemPosition()
            val lastVisibleItem = findLastVisibleItemPosition()

            (firstVisibleItem..lastVisibleItem).forEach { position ->
                val itemHolder = findViewHolderForAdapterPosition(position)

                if (itemHolder != null) {
                    (itemHolder as? SerTellsYouHolder)?.run {
                        if (serTellsYouContent.id == content?.id) {
                            bindContent(serTellsYouContent)
                        }
                    }
                }
            }
        }
    }

    /**
     * position is a card's index inside the tells-you card carousel, not a row of this list. Every
     * visible tells-you holder whose card list uses a SerTellsYouCardsAdapter gets
     * notifyItemChanged at that index with the audio as payload, whatever its content.
     */
    fun updateAudioCard(audio: CoverAudioCardVO, position: Int) {
        calreRioLayoutManager.run {
            val firstVisibleItem = findFirstVisibleItemPosition()
            val lastVisibleItem = findLastVisibleItemPosition()

            (firstVisibleItem..lastVisibleItem).forEach { itemPosition ->
                val itemHolder = findViewHolderForAdapterPosition(itemPosition)

                if (itemHolder != null) {
                    (itemHolder as? SerTellsYouHolder)?.binding?.cardRecycler?.adapter?.let {
                        when (it) {
                            is SerTellsYouCardsAdapter -> {
                                it.notifyItemChanged(position, audio)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The cast fails if the adapter is not a CalreRioAdapter, including before setupRecyclerView
     * sets one.
     */
    private val calreRioAdapter: CalreRioAdapter
        get() = adapter as CalreRioAdapter

    /** Hands each vertical move of the list to onScrollCallback. */
    private class ScrollCallback(private val view: CalreRioRecyclerView) : OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            view.onScrollCallback?.invoke(dy)
        }
    }

    /**
     * The cast fails for any other layout manager, including before setupRecyclerView sets one.
     */
    private val calreRioLayoutManager: CalreRioLayoutManager
        get() = layoutManager as CalreRioLayoutManager

    companion object {

        const val INITIAL_INDEX = 0
    }
}
