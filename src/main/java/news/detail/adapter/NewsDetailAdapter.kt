/*
 * Shows a news detail as a RecyclerView list with one row layout per kind of entity.
 * getItemViewType turns each entity's type string into a number, onCreateViewHolder inflates the
 * binding and view holder for that number, and onBindViewHolder casts the holder back and fills it
 * from the entity. Row clicks go to the mutable listener, and for header_audio rows also to the
 * two constructor handlers. Ad rows share robasManager and the robasAdded list, which records ad
 * positions already bound and picks the ad size for each new slot, so ads depend on the order in
 * which rows are first bound.
 */
package news.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import ads.RobapaginasAds
import app.time.DateTexts
import base.BaseViewHolder
import com.nordetor.ads.RobapaginasAdView
import coil.load
import com.nordetor.ser.common.entities.NewsDetailAudioEntity
import com.nordetor.ser.common.entities.NewsDetailEntity
import app.binding.AdItemBinding
import app.binding.AudioLayoutBinding
import app.binding.ConstraintItemBinding
import app.binding.ConstraintRowBinding
import app.binding.ExtendedDownloadBinding
import app.binding.MoreInformationBinding
import app.binding.ListItemRecyclerBinding
import app.binding.SpecialLayoutBinding
import app.binding.TextItemBinding
import app.binding.NewsVideoBinding
import app.binding.VideoHeaderLayoutBinding
import adutils.AdTypeMapper
import app.news2.NewsDetailDiffCallback
import web.TellYouTabBinding

/**
 * The two handlers reach only the view holder built for view type 4 (header_audio). The type 3
 * holder gets no-op lambdas instead. Change detection between submitted lists is left to
 * NewsDetailDiffCallback.
 */
class NewsDetailAdapter(
    val actionHandler: (NewsDetailAudioEntity) -> Unit,
    val clickListener: (NewsDetailAudioEntity) -> Unit
) : ListAdapter<NewsDetailEntity, BaseViewHolder>(NewsDetailDiffCallback()) {
    /**
     * One ad loader per adapter, shared by every ad row it binds.
     */
    val robasManager = RobapaginasAds()
    /**
     * Read at bind time, not at click time. In the video, audio and special rows a null listener
     * makes their clicks do nothing, because of the safe calls.
     */
    var listener: NewsDetailListener? = null
    /**
     * Positions of ad rows already seen, in first-bind order. The list is replaced by a new one on
     * each add, and its size is the index into the next ad row's size list.
     */
    var robasAdded = emptyList<Int>()
    /**
     * Any type string not listed falls back to 6, so unknown entities show as paragraphs.
     * header_text gets 3, which is built and bound by the same audio view holder class as
     * header_audio.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            "header_text" -> 3
            "header_image" -> 1
            "header_video" -> 2
            "header_audio" -> 4
            "related_type" -> 11
            "paragraph_type" -> 6
            "image_type" -> 7
            "video_type" -> 8
            "ads_type" -> 13
            "special_type" -> 9
            "more_type" -> 10
            "audio_type" -> 5
            "social_type" -> 12
            else -> 6
        }
    }

    /**
     * Each branch casts the holder to the class onCreateViewHolder builds for the same number. The
     * two tables must stay in step, or the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val data = getItem(position)
                (holder as ConstraintRowViewHolder).binding.apply {
                    image.load(data.image.url)
                    title.text = data.title
                    subtitle.text = data.subtitle
                    caption.text = data.image.caption
                    author.text = data.author
                    date.text = DateTexts.publicationDay(data.date)
                }
            }

            // The video header takes its picture from the video's preview image, not from
            // data.image, and the play button hands the whole entity to playVideo.
            2 -> {
                // Captured once here, so a click uses the listener present when the row was bound.
                // A listener set later is seen only after a rebind.
                val callback = listener
                (holder as VideoHeaderViewHolder).binding.apply {
                    val data = getItem(position)
                    title.text = data.title
                    subtitle.text = data.subtitle
                    author.text = data.author
                    date.text = DateTexts.publicationDay(data.date)
                    image.load(data.video.image)
                    playButton.setOnClickListener {
                        callback?.playVideo(data)
                    }
                }
            }

            // Types 3 and 4 bind the same way. Only the handlers given to the holder in
            // onCreateViewHolder differ.
            3 -> {
                with(getItem(position)) {
                    (holder as NewsDetailAudioViewHolder).bind(position, this, listener)
                }
            }

            4 -> {
                with(getItem(position)) {
                    (holder as NewsDetailAudioViewHolder).bind(position, this, listener)
                }
            }

            5 -> {
                val data = getItem(position)
                val callback = listener
                (holder as CardViewHolder).binding.apply {
                    title.text = data.audio.title
                    // The publication day and the formatted duration are joined by " - " into one
                    // line.
                    subtitle.text = "${DateTexts.publicationDay(data.audio.date)} - ${DateTexts.durationMinutes(data.audio.duration)}"
                    // Exactly one of play and pause is shown, chosen by isPlaying. isInvisible
                    // keeps the hidden button's space, so the layout does not shift when they
                    // swap.
                    pauseButton.isInvisible = !data.audio.isPlaying
                    playButton.isInvisible = data.audio.isPlaying
                    pauseButton.setOnClickListener {
                        // Passes the position this row had when it was bound, together with the
                        // item.
                        callback?.onPauseAudio(position, data)
                    }
                    playButton.setOnClickListener {
                        callback?.onPlayAudio(position, data)
                    }
                    optionsButton.setOnClickListener {
                        callback?.onAudioOptions(data)
                    }
                }
            }

            6 -> {
                (holder as ParagraphViewHolder).bindText(getItem(position))
            }

            7 -> {
                val data = getItem(position)
                (holder as ConstraintItemViewHolder).binding.apply {
                    image.load(data.image.url)
                    caption.also { caption ->
                        caption.text = data.image.caption
                        // An empty caption is hidden (gone), so it takes no space under the image.
                        caption.isVisible = data.image.caption.isNotEmpty()
                    }
                }
            }

            8 -> {
                val data = getItem(position)
                val callback = listener
                (holder as VideoViewHolder).binding.apply {
                    caption.apply {
                        // As with images, an empty video caption hides the caption view entirely.
                        isVisible = data.video.caption.isNotEmpty()
                        text = data.video.caption
                    }
                    image.load(data.video.image)
                    playButton.apply {
                        setOnClickListener {
                            callback?.playVideo(data)
                        }
                    }
                }
            }

            9 -> {
                val data = getItem(position)
                val callback = listener
                (holder as SpecialViewHolder).binding.apply {
                    container.apply {
                        setOnClickListener {
                            // The whole container is the tap target and forwards the entity's url.
                            callback?.onRedirect(data.url)
                        }
                    }
                }
            }

            10 -> {
                val data = getItem(position)
                (holder as MoreInformationViewHolder).binding.apply {
                    // The callback is handed over before the items, so the nested list has it when
                    // they are submitted.
                    container.setOnNewsDetailCallback(listener)
                    container.submitItems(data.moreInfo)
                }
            }

            11 -> {
                val data = getItem(position)
                (holder as RelatedNewsViewHolder).binding.apply {
                    container.setOnNewsDetailCallback(listener)
                    // Same pattern as the more-information row, fed from relatedNews instead of
                    // moreInfo.
                    container.submitItems(data.relatedNews)
                }
            }

            12 -> {
                val data = getItem(position).social
                (holder as SocialViewHolder).binding.webView.apply {
                    // JavaScript is switched on before the HTML is loaded, so the embedded social
                    // markup can run. A null data string loads as empty HTML under baseUrl, with
                    // no history URL.
                    settings.javaScriptEnabled = true
                    loadDataWithBaseURL(
                        data.baseUrl,
                        data.data.orEmpty(),
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            }

            13 -> {
                val item = getItem(position)
                // Loads only on a position's first bind and only while sizes remain. Example:
                // item.size holds 2 sizes. The ad at position 4 binds first and gets size[0], then
                // robasAdded is [4]. Rebinding 4 loads nothing. Position 9 gets size[1] and the
                // list becomes [4, 9]. Position 15 finds 2 < 2 false and loads nothing.
                if (robasAdded.contains(position).not() && robasAdded.size < item.size.size) {
                    (holder as ConstraintViewHolder).apply {
                        val page = item.size[robasAdded.size]
                        // The private extension below casts adContainer to RobapaginasAdView. The
                        // mapped ad type minus one is passed as its position argument.
                        robasManager.loadRobapaginas(
                            itemView.context,
                            binding.adContainer,
                            page.width,
                            page.height,
                            item.adUnit,
                            AdTypeMapper.map(item.adType) - 1,
                            pbs = item.pbskey,
                            positionTracking = item.type
                        )
                    }
                }
                // A position is recorded even when no ad was loaded, so later binds of that
                // position never try again.
                if (robasAdded.contains(position).not()) robasAdded = robasAdded + position
            }

            else -> {
                (holder as ParagraphViewHolder).bindText(getItem(position))
            }
        }
    }

    /**
     * Each number here must build the holder class that onBindViewHolder casts to for the same
     * number. All rows inflate into parent without attaching, as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // header_text rows use the download layout with no-op handlers, so actions routed
            // through those handlers do nothing for them.
            3 -> NewsDetailAudioViewHolder(
                ExtendedDownloadBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                {},
                {}
            )

            1 -> ConstraintRowViewHolder(
                ConstraintRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            2 -> VideoHeaderViewHolder(
                VideoHeaderLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // Only header_audio rows get the constructor's actionHandler and clickListener.
            4 -> NewsDetailAudioViewHolder(
                ExtendedDownloadBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                ),
                actionHandler,
                clickListener
            )

            6 -> ParagraphViewHolder(
                TextItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            7 -> ConstraintItemViewHolder(
                ConstraintItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            8 -> VideoViewHolder(
                NewsVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            10 -> MoreInformationViewHolder(
                MoreInformationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            9 -> SpecialViewHolder(
                SpecialLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            5 -> CardViewHolder(
                AudioLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            11 -> RelatedNewsViewHolder(
                ListItemRecyclerBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            12 -> SocialViewHolder(
                TellYouTabBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            // Ad rows get a container that the bind step fills through robasManager.
            13 -> ConstraintViewHolder(
                AdItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            else -> ParagraphViewHolder(
                TextItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }
}

/** loadRobapaginas under the news detail's names: the binding's ad view, its key and its tracked type. */
private fun RobapaginasAds.loadRobapaginas(
    context: Context?, adView: View, width: Int, height: Int, section: String, position: Int, pbs: String, positionTracking: String
) = loadRobapaginas(context, adView as RobapaginasAdView, width, height, section, position, pbskey = pbs, type = positionTracking)
