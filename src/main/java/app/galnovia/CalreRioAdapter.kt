/*
 * Builds and binds the rows of a sectioned home list. getItemViewType turns each model into an
 * integer view type, and onCreateViewHolder inflates the layout for that type, checks its child
 * views and wraps them in a binding and a holder. onBindViewHolder then hands the model to that
 * holder. Two pieces of mutable state cross these calls. pendingAdPositions is filled by ad binds
 * and emptied whenever an ad holder is created. stateEntity is pushed into the live rows each time
 * one is attached to the window. The type constants must stay in step across getItemViewType,
 * onCreateViewHolder and onBindViewHolder, because a type with no branch falls back to the mock
 * row.
 */
package app.galnovia

import app.alertbar.AlertBarViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads.calreRio.CalreRioAdHolder
import app.binding.AdItemBinding
import app.binding.AlertBarBinding
import app.binding.AudioLayoutBinding
import app.binding.GroupedContentBinding
import app.binding.ItemCalreRioAlternativeBinding
import app.binding.ItemCalreRioLiveBinding
import app.binding.ItemCalreRioNewsBinding
import app.binding.NewsIn3MinutesBinding
import app.binding.PlayerCardBinding
import app.binding.RecyclerTitleBinding
import app.binding.SerCantMissBinding
import app.binding.SerTellsYouBinding
import app.binding.TwoViewItemBinding
import app.functions.LambdaDispatcher
import app.home.listeners.SerFeaturedAudioViewHolder
import app.calrerio.cards.LocalPodcastsViewHolder
import app.calrerio.recycler.SerTellsYouHolder
import app.calrerio.tabs.TellYouTabHolder
import app.calrerio.ui.SerSpecialFeaturedViewHolder
import app.bradenia.AlternativeViewHolder
import app.bradenia.CalreRioNewsViewHolder
import app.bradenia.LiveMainViewHolder
import app.bradenia.MockViewHolder
import app.bradenia.ModelViewHolder
import app.bradenia.PresenterDiffCallback
import app.bradenia.SerNewsViewHolder
import bindings.TellYouTabBinding
import app.calrerio.ui.NewsItemClickCallback
import com.google.android.material.imageview.ShapeableImageView
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import com.nordetor.ser.presentation.components.buttonWithIcon.ButtonWithIcon
import com.nordetor.ser.presentation.components.recyclerSerTellsYouTab.SerTellsYouTabRecyclerView
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import com.nordetor.dorravo.entities.state.SERStateEntity
import calrerio.holders.SerCantMissViewHolder
import quataren.NewsIn3MinutesBinder
import ui.calrerio.carousel.VideoCarouselViewHolder
import androidx.viewbinding.ViewBindings

/**
 * Adapter for the home list, with one view type per CalreRioRecyclerModel subtype. Each section's
 * holder gets its own CalreRioRecyclerView from the constructor, and list updates are diffed by
 * CalreRioDiffCallback, so submitList drives every change.
 */
class CalreRioAdapter(
    ads: LinkedHashMap<*, *>,
    private val audioCardAds: LinkedHashMap<*, *>,
    private val liveVideoVisibleLD: MutableLiveData<Boolean>,
    private val liveRecycler: CalreRioRecyclerView,
    private val liveMainRecycler: CalreRioRecyclerView,
    private val serTellsYouTabRecycler: CalreRioRecyclerView,
    private val serTellsYouRecycler: CalreRioRecyclerView,
    private val serNewsRecycler: CalreRioRecyclerView,
    private val scheduleRecycler: CalreRioRecyclerView,
    private val serCantMissRecycler: CalreRioRecyclerView,
    private val serSpecialFeaturedRecycler: CalreRioRecyclerView,
    private val newsIn3MinutesRecycler: CalreRioRecyclerView,
    private val serFeaturedAudioRecycler: CalreRioRecyclerView,
    private val localPodcastsRecycler: CalreRioRecyclerView,
    private val serNewsStationHandler: LambdaDispatcher,
    private val serNewsPlayer: NewsItemClickCallback,
    private val videoCarruselRecycler: CalreRioRecyclerView,
    private val alertBarRecycler: CalreRioRecyclerView,
) : ListAdapter<CalreRioRecyclerModel, RecyclerView.ViewHolder>(CalreRioDiffCallback()) {

    /**
     * Last known player state, or null. No setter pushes a new value to rows already on screen.
     * The value is read only in onViewAttachedToWindow, so a change reaches a live or alternative
     * row the next time that row is attached. While it is null, attaching a row applies no state
     * at all.
     */
    var stateEntity: SERStateEntity? = null

    /** The same state under the name the list view sets. */
    var playerState by this::stateEntity
    /**
     * Positions of ad rows bound since the last ad holder was created. Every bind receives this
     * same list object, and an ad bind appends its own position only after its holder's bind
     * returns. At the moment of a call, the list therefore holds only ads bound earlier. Example:
     * ads at positions 2 and 5 are bound in that order. The bind at 2 gets an empty list, the bind
     * at 5 gets [2], and afterwards the list holds [2, 5]. Rebinding a position appends it again,
     * so the list can hold the same position twice.
     */
    private val pendingAdPositions = ArrayList<Int>()

    /**
     * Tests the item at position against each model subtype in turn, and the first matching branch
     * gives the type. Example: a Live.Main item gives 0, an Ad.Content item gives 8 and a
     * SerNews.Station item gives 9. A model that matches none of these branches gets
     * MOCK_ITEM_TYPE (3) and is drawn with the mock layout. A new subtype therefore needs a
     * constant, a branch here and a branch in onCreateViewHolder, or it shows as a mock row.
     */
    override fun getItemViewType(position: Int): Int {
        // getItem reads the list most recently committed through submitList, so position must be
        // below the current item count.
        val item = getItem(position)
        return when {
            item is CalreRioRecyclerModel.Live.Main -> LIVE_MAIN_ITEM_TYPE
            item is CalreRioRecyclerModel.Live.Alternative -> LIVE_ALTERNATIVE_ITEM_TYPE
            item is CalreRioRecyclerModel.Schedule.Content -> SCHEDULE_CONTENT_ITEM_TYPE
            item is CalreRioRecyclerModel.SerNews.Content -> SERNEWS_CONTENT_ITEM_TYPE
            item is CalreRioRecyclerModel.SerTellsYou.Tab -> SERTELLSYOU_TAB_ITEM_TYPE
            item is CalreRioRecyclerModel.SerTellsYou.Content -> SERTELLSYOU_CONTENT_ITEM_TYPE
            item is CalreRioRecyclerModel.Ad.Content -> FULLSIZED_ADVERTISEMENT
            item is CalreRioRecyclerModel.SerNews.Station -> SER_NEWS_STATION_ITEM_TYPE
            item is CalreRioRecyclerModel.SerCantMiss.Content -> SERCANTMISS_ITEM_TYPE
            item is CalreRioRecyclerModel.SerSpecialFeatured.Content -> SERSPECIALFEATURED_ITEM_TYPE
            item is CalreRioRecyclerModel.NewsIn3Minutes.Content -> NEWSIN3MINUTES_ITEM_TYPE
            item is CalreRioRecyclerModel.SerFeaturedAudio.Content -> SERFEATURED_ITEM_TYPE
            item is CalreRioRecyclerModel.LocalPodcasts.Content -> LOCALPODCASTS_ITEM_TYPE
            item is CalreRioRecyclerModel.VideoCarrusel.Content -> VIDEOCARRUSEL_ITEM_TYPE
            item is CalreRioRecyclerModel.AlertBar.Content -> ALERT_BAR_ITEM_TYPE
            else -> MOCK_ITEM_TYPE
        }
    }

    /**
     * Every holder is cast to ModelViewHolder before binding. Each holder built in
     * onCreateViewHolder must therefore be one, or this line throws ClassCastException. The item,
     * its adapter position and the shared pendingAdPositions list go to the holder together, and
     * the holder decides what to draw from them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ModelViewHolder<*>).bind(getItem(position), position, pendingAdPositions)

        // The type is worked out again from the same position. Because the position is recorded
        // only after bind, an ad row's own position is never in the list it was handed. Every
        // other type leaves the list unchanged.
        if (getItemViewType(position) == FULLSIZED_ADVERTISEMENT) {
            pendingAdPositions.add(position)
        }
    }

    /**
     * Receives a type produced by getItemViewType and returns the holder for it. Most branches
     * inflate a layout without attaching it to the parent, then look up each required child by id
     * in a fixed order. A branch returns its holder only when every lookup succeeds, and the first
     * null lookup skips the rest and falls through to that branch's throw. The two news branches
     * and the ad branch build their bindings through the bindings' own inflate, with no lookup
     * chain. Any type without a branch gets the mock layout.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        itemType: Int
    ): RecyclerView.ViewHolder {
        // The inflater is taken from the parent's context, so each inflated row resolves its
        // resources and theme through that context.
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // Each layout is inflated and its required child views looked up in order;
        // missingId holds the id of the view being looked up, reported if it is absent.
        when (itemType) {
            // The live main row makes ten lookups. Nine of the views go into
            // ItemCalreRioLiveBinding, while live_image_frame is only checked to exist and is not
            // kept. This holder is the only one that receives liveVideoVisibleLD. It also receives
            // both liveRecycler and liveMainRecycler.
            LIVE_MAIN_ITEM_TYPE -> {
                val view = layoutInflater.inflate(R.layout.item_calre_rio_live, viewGroup, false)
                // Example: if live_header is absent, the chain stops with missingId set to
                // R.id.live_header, and the exception message names that id's resource rather than
                // the play button.
                var missingId = R.id.live_play_button
                // The nullable cast lets a missing view pass as null. If a view with this id
                // exists but is not a ButtonPlay, the cast throws ClassCastException instead of
                // the missing-view error. The same holds for every typed lookup below.
                val playButton = ViewBindings.findChildViewById<View>(view, R.id.live_play_button) as ButtonPlay?
                if (playButton != null) {
                    missingId = R.id.live_video_button
                    val firstTextView = ViewBindings.findChildViewById<View>(view, R.id.live_video_button) as TextView?
                    if (firstTextView != null) {
                        missingId = R.id.live_header
                        val secondTextView = ViewBindings.findChildViewById<View>(view, R.id.live_header) as TextView?
                        if (secondTextView != null) {
                            missingId = R.id.live_image_frame
                            if ((ViewBindings.findChildViewById<View>(view, R.id.live_image_frame) as ShapeableImageView?) != null) {
                                missingId = R.id.live_bottom_cover
                                val childView: View? = ViewBindings.findChildViewById<View>(view, R.id.live_bottom_cover)
                                if (childView != null) {
                                    missingId = R.id.live_program_image
                                    val shapeableImage =
                                        ViewBindings.findChildViewById<View>(view, R.id.live_program_image) as ShapeableImageView?
                                    if (shapeableImage != null) {
                                        missingId = R.id.live_low_delay
                                        val imageView = ViewBindings.findChildViewById<View>(view, R.id.live_low_delay) as ImageView?
                                        if (imageView != null) {
                                            missingId = R.id.live_progress
                                            val progressBar =
                                                ViewBindings.findChildViewById<View>(view, R.id.live_progress) as ProgressBar?
                                            if (progressBar != null) {
                                                missingId = R.id.presenter_name
                                                val thirdTextView =
                                                    ViewBindings.findChildViewById<View>(view, R.id.presenter_name) as TextView?
                                                if (thirdTextView != null) {
                                                    missingId = R.id.grill_description_text
                                                    val fourthTextView =
                                                        ViewBindings.findChildViewById<View>(view, R.id.grill_description_text) as TextView?
                                                    if (fourthTextView != null) {
                                                        // The root cast requires the layout's top element to
                                                        // be a ConstraintLayout. It runs only after all ten
                                                        // lookups have succeeded, and any other root class
                                                        // throws ClassCastException here.
                                                        val root = view as ConstraintLayout
                                                        return LiveMainViewHolder(
                                                            ItemCalreRioLiveBinding(
                                                                root,
                                                                playButton,
                                                                firstTextView,
                                                                secondTextView,
                                                                childView,
                                                                shapeableImage,
                                                                imageView,
                                                                progressBar,
                                                                thirdTextView,
                                                                fourthTextView
                                                            ),
                                                            liveVideoVisibleLD,
                                                            liveRecycler,
                                                            liveMainRecycler
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the numeric id
                // left in missingId into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // The alternative live row makes six lookups. cover_live_alternative_view is only
            // checked to exist, and the other five views go into the binding with a CardView root.
            // Unlike the main row, this holder gets liveRecycler alone, with no LiveData and no
            // liveMainRecycler.
            LIVE_ALTERNATIVE_ITEM_TYPE -> {
                val view = layoutInflater.inflate(R.layout.cover_live_alternative, viewGroup, false)
                var missingId = R.id.cover_live_alternative_playButton
                val playButton = ViewBindings.findChildViewById<View>(view, R.id.cover_live_alternative_playButton) as ButtonPlay?
                if (playButton != null) {
                    missingId = R.id.cover_live_alternative_imageView
                    val imageView = ViewBindings.findChildViewById<View>(view, R.id.cover_live_alternative_imageView) as AppCompatImageView?
                    if (imageView != null) {
                        missingId = R.id.cover_live_alternative_view
                        if ((ViewBindings.findChildViewById<View>(view, R.id.cover_live_alternative_view) as AppCompatImageView?) != null) {
                            missingId = R.id.cover_live_alternative_firstTextView
                            val firstTextView = ViewBindings.findChildViewById<View>(view, R.id.cover_live_alternative_firstTextView) as TextView?
                            if (firstTextView != null) {
                                missingId = R.id.cover_live_alternative_secondTextView
                                val secondTextView = ViewBindings.findChildViewById<View>(view, R.id.cover_live_alternative_secondTextView) as TextView?
                                if (secondTextView != null) {
                                    missingId = R.id.cover_live_alternative_appCompatTextView
                                    val appCompatTextView =
                                        ViewBindings.findChildViewById<View>(view, R.id.cover_live_alternative_appCompatTextView) as AppCompatTextView?
                                    if (appCompatTextView != null) {
                                        // This layout's root must be a CardView. The other live
                                        // branch expects a ConstraintLayout root.
                                        val root = view as CardView
                                        return AlternativeViewHolder(
                                            ItemCalreRioAlternativeBinding(
                                                root,
                                                playButton,
                                                imageView,
                                                firstTextView,
                                                secondTextView,
                                                appCompatTextView
                                            ), liveRecycler
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // Schedule rows need an icon button and one untyped child view. Both go into
            // GroupedContentBinding with a fixed trailing integer. The object returned is a
            // PresenterDiffCallback built from that binding and scheduleRecycler, and
            // onBindViewHolder later casts it to ModelViewHolder like every other holder.
            SCHEDULE_CONTENT_ITEM_TYPE -> {
                val view = layoutInflater.inflate(R.layout.cover_schedule, viewGroup, false)
                var missingId = R.id.cover_schedule_iconButton
                val iconButton = ViewBindings.findChildViewById<View>(view, R.id.cover_schedule_iconButton) as ButtonWithIcon?
                if (iconButton != null) {
                    missingId = R.id.cover_schedule_view
                    // Untyped lookup: any view class with this id satisfies the check.
                    val childView: View? = ViewBindings.findChildViewById<View>(view, R.id.cover_schedule_view)
                    if (childView != null) {
                        val root = view as ConstraintLayout
                        return PresenterDiffCallback(
                            GroupedContentBinding(root, iconButton, childView, 1), scheduleRecycler
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }


            // The can't-miss row makes five lookups. cover_cant_miss_view is only checked to exist
            // as an AppCompatImageView, and the remaining four go into SerCantMissBinding with
            // serCantMissRecycler.
            SERCANTMISS_ITEM_TYPE -> {
                val view = layoutInflater.inflate(R.layout.cover_cant_miss, viewGroup, false)
                var missingId = R.id.cover_cant_miss_firstLayout
                val firstLayout = ViewBindings.findChildViewById<View>(view, R.id.cover_cant_miss_firstLayout) as ConstraintLayout?
                if (firstLayout != null) {
                    missingId = R.id.cover_cant_miss_secondLayout
                    val secondLayout = ViewBindings.findChildViewById<View>(view, R.id.cover_cant_miss_secondLayout) as ConstraintLayout?
                    if (secondLayout != null) {
                        missingId = R.id.cover_cant_miss_view
                        if ((ViewBindings.findChildViewById<View>(view, R.id.cover_cant_miss_view) as AppCompatImageView?) != null) {
                            missingId = R.id.cover_cant_miss_recyclerView
                            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.cover_cant_miss_recyclerView) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = R.id.cover_cant_miss_textView
                                val textView = ViewBindings.findChildViewById<View>(view, R.id.cover_cant_miss_textView) as TextView?
                                if (textView != null) {
                                    val root = view as ConstraintLayout
                                    return SerCantMissViewHolder(
                                        SerCantMissBinding(root, firstLayout, secondLayout, recyclerView, textView),
                                        serCantMissRecycler
                                    )
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // The tab row makes three lookups but keeps only the tab recycler. The
            // ConstraintLayout under cover_tells_you_tabs_view and the TextView under
            // cover_tells_you_tabs_view2 are checked to exist and then dropped.
            SERTELLSYOU_TAB_ITEM_TYPE -> {
                val view = layoutInflater.inflate(R.layout.cover_tells_you_tabs, viewGroup, false)
                var missingId = R.id.cover_tells_you_tabs_view
                if ((ViewBindings.findChildViewById<View>(view, R.id.cover_tells_you_tabs_view) as ConstraintLayout?) != null) {
                    missingId = R.id.cover_tells_you_tabs_tabRecycler
                    val tabRecycler =
                        ViewBindings.findChildViewById<View>(view, R.id.cover_tells_you_tabs_tabRecycler) as SerTellsYouTabRecyclerView?
                    if (tabRecycler != null) {
                        missingId = R.id.cover_tells_you_tabs_view2
                        if ((ViewBindings.findChildViewById<View>(view, R.id.cover_tells_you_tabs_view2) as TextView?) != null) {
                            val root = view as ConstraintLayout
                            return TellYouTabHolder(
                                TellYouTabBinding(root, tabRecycler, 3), serTellsYouTabRecycler
                            )
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // The tells-you content row makes four lookups and keeps three. It is the only branch
            // that passes audioCardAds to its holder, alongside serTellsYouRecycler.
            SERTELLSYOU_CONTENT_ITEM_TYPE -> {
                val view = layoutInflater.inflate(R.layout.cover_tells_you, viewGroup, false)
                var missingId = R.id.cover_tells_you_view
                if ((ViewBindings.findChildViewById<View>(view, R.id.cover_tells_you_view) as ConstraintLayout?) != null) {
                    missingId = R.id.cover_tells_you_appCompatTextView
                    val appCompatTextView =
                        ViewBindings.findChildViewById<View>(view, R.id.cover_tells_you_appCompatTextView) as AppCompatTextView?
                    if (appCompatTextView != null) {
                        missingId = R.id.cover_tells_you_tellsYouRecycler
                        val tellsYouRecycler =
                            ViewBindings.findChildViewById<View>(view, R.id.cover_tells_you_tellsYouRecycler) as RecyclerView?
                        if (tellsYouRecycler != null) {
                            missingId = R.id.cover_tells_you_textView
                            val textView = ViewBindings.findChildViewById<View>(view, R.id.cover_tells_you_textView) as TextView?
                            if (textView != null) {
                                val root = view as ConstraintLayout
                                return SerTellsYouHolder(
                                    SerTellsYouBinding(root, appCompatTextView, tellsYouRecycler, textView),
                                    audioCardAds,
                                    serTellsYouRecycler
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // This type and SER_NEWS_STATION_ITEM_TYPE inflate the same ItemCalreRioNewsBinding but
            // use different holders. Only the station holder gets the dispatcher and the click
            // callback.
            SERNEWS_CONTENT_ITEM_TYPE -> {
                // Content rows get serNewsRecycler and no click handling. No missingId chain runs
                // in this branch, because the binding is built through its own inflate.
                return CalreRioNewsViewHolder(
                    ItemCalreRioNewsBinding.inflate(
                        layoutInflater, viewGroup
                    ), serNewsRecycler
                )
            }

            // Station rows reuse the content row's binding but take serNewsStationHandler and
            // serNewsPlayer in place of a recycler. Moving an item between the Station and Content
            // subtypes therefore changes its click behaviour, not its layout.
            SER_NEWS_STATION_ITEM_TYPE -> {
                return SerNewsViewHolder(
                    ItemCalreRioNewsBinding.inflate(
                        layoutInflater,
                        viewGroup
                    ),
                    serNewsStationHandler,
                    serNewsPlayer
                )
            }

            // The list is emptied before the new ad holder exists, and that holder's first bind
            // follows creation. The first bind therefore sees no earlier ad positions. Example:
            // with [2, 5] recorded, creating an ad holder for position 9 clears the list, the bind
            // at 9 receives an empty list, and the list then holds [9]. Recycled ad holders skip
            // this branch and do not clear it.
            FULLSIZED_ADVERTISEMENT -> {
                pendingAdPositions.clear()
                return CalreRioAdHolder(AdItemBinding.inflate(layoutInflater, viewGroup))
            }

            // The root is cast to FrameLayout before any lookup, so a wrong root class fails ahead
            // of the missing-view check. The CardView under R.id.cardView is only checked to
            // exist. The root is passed as both of PlayerCardBinding's first two arguments,
            // followed by the image view and three text views.
            SERSPECIALFEATURED_ITEM_TYPE -> {
                val view = layoutInflater.inflate(R.layout.cover_special_featured, viewGroup, false)
                val root = view as FrameLayout
                var missingId = R.id.cardView
                if ((ViewBindings.findChildViewById<View>(view, R.id.cardView) as CardView?) != null) {
                    missingId = R.id.cover_special_featured_imageView
                    val imageView = ViewBindings.findChildViewById<View>(view, R.id.cover_special_featured_imageView) as AppCompatImageView?
                    if (imageView != null) {
                        missingId = R.id.cover_special_featured_firstTextView
                        val firstTextView = ViewBindings.findChildViewById<View>(view, R.id.cover_special_featured_firstTextView) as TextView?
                        if (firstTextView != null) {
                            missingId = R.id.cover_special_featured_secondTextView
                            val secondTextView = ViewBindings.findChildViewById<View>(view, R.id.cover_special_featured_secondTextView) as TextView?
                            if (secondTextView != null) {
                                missingId = R.id.cover_special_featured_thirdTextView
                                val thirdTextView = ViewBindings.findChildViewById<View>(view, R.id.cover_special_featured_thirdTextView) as TextView?
                                if (thirdTextView != null) {
                                    return SerSpecialFeaturedViewHolder(
                                        PlayerCardBinding(
                                            root,
                                            root,
                                            imageView,
                                            firstTextView,
                                            secondTextView,
                                            thirdTextView
                                        ), serSpecialFeaturedRecycler
                                    )
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // The news-in-three-minutes row needs a RecyclerView and one untyped child view, and
            // keeps both. The holder class here is NewsIn3MinutesBinder, which receives
            // newsIn3MinutesRecycler.
            NEWSIN3MINUTES_ITEM_TYPE -> {
                val view = layoutInflater.inflate(R.layout.cover_news_in_3_minutes, viewGroup, false)
                var missingId = R.id.cover_news_in_3_minutes_recyclerView
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.cover_news_in_3_minutes_recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.cover_news_in_3_minutes_view
                    val childView: View? = ViewBindings.findChildViewById<View>(view, R.id.cover_news_in_3_minutes_view)
                    if (childView != null) {
                        val root = view as ConstraintLayout
                        return NewsIn3MinutesBinder(
                            NewsIn3MinutesBinding(root, recyclerView, childView, 0), newsIn3MinutesRecycler
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // Same shape as the news-in-three-minutes branch, with a RecyclerView and one untyped
            // view. Both go into TwoViewItemBinding with serFeaturedAudioRecycler.
            SERFEATURED_ITEM_TYPE -> {
                val view = layoutInflater.inflate(R.layout.cover_featured_audio, viewGroup, false)
                var missingId = R.id.cover_featured_audio_recyclerView
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.cover_featured_audio_recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.cover_featured_audio_view
                    val childView: View? = ViewBindings.findChildViewById<View>(view, R.id.cover_featured_audio_view)
                    if (childView != null) {
                        val root = view as ConstraintLayout
                        return SerFeaturedAudioViewHolder(
                            TwoViewItemBinding(root, recyclerView, childView, 1), serFeaturedAudioRecycler
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // The local podcasts row makes seven lookups. Two image views,
            // cover_local_podcasts_view as an AppCompatImageView and cover_local_podcasts_view2 as
            // a ShapeableImageView, are only checked to exist. The other five go into
            // AudioLayoutBinding.
            LOCALPODCASTS_ITEM_TYPE -> {
                val view = layoutInflater.inflate(R.layout.cover_local_podcasts, viewGroup, false)
                var missingId = R.id.cover_local_podcasts_firstLayout
                val firstLayout = ViewBindings.findChildViewById<View>(view, R.id.cover_local_podcasts_firstLayout) as ConstraintLayout?
                if (firstLayout != null) {
                    missingId = R.id.cover_local_podcasts_secondLayout
                    val secondLayout = ViewBindings.findChildViewById<View>(view, R.id.cover_local_podcasts_secondLayout) as ConstraintLayout?
                    if (secondLayout != null) {
                        missingId = R.id.cover_local_podcasts_view
                        if ((ViewBindings.findChildViewById<View>(view, R.id.cover_local_podcasts_view) as AppCompatImageView?) != null) {
                            missingId = R.id.cover_local_podcasts_view2
                            if ((ViewBindings.findChildViewById<View>(view, R.id.cover_local_podcasts_view2) as ShapeableImageView?) != null) {
                                missingId = R.id.cover_local_podcasts_firstTextView
                                val firstTextView = ViewBindings.findChildViewById<View>(view, R.id.cover_local_podcasts_firstTextView) as TextView?
                                if (firstTextView != null) {
                                    missingId = R.id.cover_local_podcasts_recyclerView
                                    val recyclerView =
                                        ViewBindings.findChildViewById<View>(view, R.id.cover_local_podcasts_recyclerView) as RecyclerView?
                                    if (recyclerView != null) {
                                        missingId = R.id.cover_local_podcasts_secondTextView
                                        val secondTextView =
                                            ViewBindings.findChildViewById<View>(view, R.id.cover_local_podcasts_secondTextView) as TextView?
                                        if (secondTextView != null) {
                                            // Unlike the special featured branch, the FrameLayout
                                            // root cast here runs after all seven lookups succeed.
                                            val root = view as FrameLayout
                                            return LocalPodcastsViewHolder(
                                                AudioLayoutBinding(
                                                    root,
                                                    firstLayout,
                                                    secondLayout,
                                                    firstTextView,
                                                    recyclerView,
                                                    secondTextView
                                                ), localPodcastsRecycler
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // The video carousel row makes two lookups, a RecyclerView and its title TextView, and
            // keeps both for VideoCarouselViewHolder.
            VIDEOCARRUSEL_ITEM_TYPE -> {
                val view = layoutInflater.inflate(R.layout.cover_video_carousel, viewGroup, false)
                var missingId = R.id.cover_video_carousel_recyclerView
                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.cover_video_carousel_recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.cover_video_carousel_textView
                    val textView = ViewBindings.findChildViewById<View>(view, R.id.cover_video_carousel_textView) as TextView?
                    if (textView != null) {
                        val root = view as ConstraintLayout
                        return VideoCarouselViewHolder(
                            RecyclerTitleBinding(root, recyclerView, textView, 1), videoCarruselRecycler
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // The alert bar row makes four lookups: three text views and the card. All four go
            // into AlertBarBinding with a ConstraintLayout root.
            ALERT_BAR_ITEM_TYPE -> {
                val view = layoutInflater.inflate(R.layout.cover_alert_bar, viewGroup, false)
                var missingId = R.id.cover_alert_bar_firstTextView
                val firstTextView = ViewBindings.findChildViewById<View>(view, R.id.cover_alert_bar_firstTextView) as TextView?
                if (firstTextView != null) {
                    missingId = R.id.cover_alert_bar_secondTextView
                    val secondTextView = ViewBindings.findChildViewById<View>(view, R.id.cover_alert_bar_secondTextView) as TextView?
                    if (secondTextView != null) {
                        missingId = R.id.cover_alert_bar_thirdTextView
                        val thirdTextView = ViewBindings.findChildViewById<View>(view, R.id.cover_alert_bar_thirdTextView) as TextView?
                        if (thirdTextView != null) {
                            missingId = R.id.cover_alert_bar_cardView
                            val cardView = ViewBindings.findChildViewById<View>(view, R.id.cover_alert_bar_cardView) as CardView?
                            if (cardView != null) {
                                val root = view as ConstraintLayout
                                return AlertBarViewHolder(
                                    AlertBarBinding(root, firstTextView, secondTextView, thirdTextView, cardView),
                                    alertBarRecycler
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                // MOCK_ITEM_TYPE and any other unlisted value land here. The mock layout is
                // inflated with no child lookups, and its holder takes the raw view.
                val view = layoutInflater.inflate(R.layout.item_calre_rio_mock, viewGroup, false)
                    ?: throw NullPointerException("rootView")
                return MockViewHolder(view)
            }
        }
    }

    /**
     * Runs each time a row's view enters the window, including when it scrolls back into view.
     * This is the only point where stateEntity reaches the rows.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // The holder is hard-cast to ModelViewHolder before super runs, so an attached holder of
        // any other class throws here, whatever its type.
        super.onViewAttachedToWindow(holder as ModelViewHolder<*>)
        // Skipped entirely while stateEntity is null, so rows keep whatever state they showed
        // before. Holders other than LiveMainViewHolder and AlternativeViewHolder fail both as?
        // casts and are left unchanged.
        stateEntity?.also { entity ->
            (holder as? LiveMainViewHolder)?.updateState(entity)

            (holder as? AlternativeViewHolder)?.apply {
                // The main live row takes the state through its holder's updateState. The
                // alternative row has its play button updated directly through the binding, and
                // both receive the same entity.
                binding.buttonPlay.updateState(entity)
                // The icon style is reapplied after every updateState. This keeps the button's size
                // and tint fixed whatever state was just applied.
                binding.buttonPlay.applyStyle(56, 56, R.color.play_button_color)
            }

        }
    }

    /**
     * The integer view types. Each value must be distinct and must have a matching branch in both
     * getItemViewType and onCreateViewHolder. MOCK_ITEM_TYPE (3) needs no branch of its own, since
     * it reaches the else branch.
     */
    companion object {
        /** View Types*/
        private const val LIVE_MAIN_ITEM_TYPE = 0
        private const val LIVE_ALTERNATIVE_ITEM_TYPE = 1
        private const val SCHEDULE_CONTENT_ITEM_TYPE = 2
        private const val MOCK_ITEM_TYPE = 3
        private const val SERCANTMISS_ITEM_TYPE = 4
        private const val SERTELLSYOU_TAB_ITEM_TYPE = 5
        private const val SERTELLSYOU_CONTENT_ITEM_TYPE = 6
        private const val SERNEWS_CONTENT_ITEM_TYPE = 7
        /**
         * This is the only type also checked in onBindViewHolder, where it decides whether the
         * bound position is added to pendingAdPositions.
         */
        private const val FULLSIZED_ADVERTISEMENT = 8
        private const val SER_NEWS_STATION_ITEM_TYPE = 9
        private const val SERSPECIALFEATURED_ITEM_TYPE = 10
        private const val NEWSIN3MINUTES_ITEM_TYPE = 11
        private const val SERFEATURED_ITEM_TYPE = 12
        private const val LOCALPODCASTS_ITEM_TYPE = 13
        private const val VIDEOCARRUSEL_ITEM_TYPE = 14
        private const val ALERT_BAR_ITEM_TYPE = 15
    }

}
