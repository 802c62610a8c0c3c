/*
 * Binds a program's detail rows (audio, video and podcast entities) to two kinds of holder. Rows
 * typed "advertisement" get an ad container that requests one banner per position through a shared
 * RobapaginasAds. Every other row gets an AudioViewHolder with texts, icons and click listeners.
 * Tapping an audio row's menu icon goes through AudioClickListener, which sets the entity's flags
 * and calls playAudio. playAudio redraws the host's list and starts a playlist built from the view
 * model, so host must be set for playback and the options menu to work.
 */
package detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.nordetor.dorravo.entities.state.SERStateEntity
import androidx.recyclerview.widget.ListAdapter
import app.binding.AdItemBinding
import app.binding.DownloadCardBinding
import app.callbacks2.UiEventLambdaAlt
import app.home.audio.AudioActionClickListener
import app.home.audio.ContentClickListener
import app.home.audio.SwitchInvokable
import app.player2.DeferredAction
import app.programdetail.AudioViewHolder
import app.programdetail.DetailDiffCallback
import app.programdetail.ItemClickListener
import app.search.programs.ProgramClickListener
import app.search.ui.ClickDispatcher
import ads.RobapaginasAds
import base.BaseViewHolder
import com.nordetor.ads.RobapaginasAdView
import com.nordetor.ser.R
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment
import com.nordetor.ser.presentation.utils.extension.convertStringToDate
import com.nordetor.ser.presentation.utils.extension.convertToDMS
import adutils.AdTypeMapper

/**
 * playerStateLD and the two download callbacks are passed unchanged to every AudioViewHolder this
 * adapter creates.
 */
class DetailAdapter(
    val playerStateLD: LiveData<SERStateEntity>,
    val startAudioDownload: (DetailDomainEntity) -> Unit,
    val cancelAudioDownload: (DetailDomainEntity) -> Unit
) :
    ListAdapter<DetailDomainEntity, BaseViewHolder>(DetailDiffCallback()) {
    /**
     * View type codes from getItemViewType; any value other than AD_TYPE is inflated as an item
     * row.
     */
    companion object {
        const val AD_TYPE = 1
        const val ITEM_TYPE = 0
    }

    /**
     * Holder that shows this list; playAudio and openDetail reach the fragment through it and do
     * nothing while it is null.
     */
    var host: VideosHeaderHolder? = null

    /** Receives the rows' selections (set by the holder that owns this nested list). */
    var listener: DetailListener? = null

    /**
     * What a row of this list reports to the holder that shows the list.
     */
    interface DetailListener {
        fun onPodcastSelected(item: DetailDomainEntity.PodcastDomainEntity)
        fun onItemTypeChanged(item: DetailDomainEntity, position: Int, type: String)
        fun onItemDetails(item: DetailDomainEntity)
        fun onItemSelected(item: DetailDomainEntity, position: Int)
    }
    /**
     * The ad checks come before the plain type checks, so an advertisement audio, podcast or video
     * row is never classed as an item. Audio rows test the type field, while podcast and video
     * rows test typeAudio. Any other entity yields -1.
     */
    override fun getItemViewType(position: Int): Int {
        val detailDomainEntity = getItem(position)
        return when {
            detailDomainEntity is DetailDomainEntity.AudioDomainEntity && detailDomainEntity.type == "advertisement" -> AD_TYPE
            detailDomainEntity is DetailDomainEntity.PodcastDomainEntity && detailDomainEntity.typeAudio == "advertisement" -> AD_TYPE
            detailDomainEntity is DetailDomainEntity.VideoDomainEntity && detailDomainEntity.typeAudio == "advertisement" -> AD_TYPE
            detailDomainEntity is DetailDomainEntity.AudioDomainEntity -> ITEM_TYPE
            detailDomainEntity is DetailDomainEntity.PodcastDomainEntity -> ITEM_TYPE
            detailDomainEntity is DetailDomainEntity.VideoDomainEntity -> ITEM_TYPE
            else -> -1
        }
    }

    /**
     * Positions that have already requested an ad; its size also picks the size for the next ad.
     * This class only appends to it.
     */
    var robasAdded: List<Int> = emptyList()
    /**
     * One manager serves every ad row of this list.
     */
    val adsManager = RobapaginasAds()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // Only AD_TYPE gets an ad holder, so -1 rows also get an AudioViewHolder. adView is
        // assigned here, before any bind reads that lateinit field.
        val holder: BaseViewHolder = if (viewType == AD_TYPE) {
            val inflater = LayoutInflater.from(parent.context)
            val binding = AdItemBinding.inflate(inflater, parent)
            AdViewHolder(binding.root).apply {
                adView = binding.adContainer as RobapaginasAdView
            }
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DownloadCardBinding.inflate(inflater, parent)
            // Casts the state LiveData to the holder's parameter type; at runtime only the
            // MutableLiveData class is checked, not its type argument.
            @Suppress("UNCHECKED_CAST")
            AudioViewHolder(binding, playerStateLD as MutableLiveData<Any?>, startAudioDownload, cancelAudioDownload).apply {
                // Back-reference through which AudioClickListener reaches playAudio.
                this.adapter = this@DetailAdapter
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemType = getItemViewType(position)

        if (itemType == AD_TYPE) {
            val adViewHolder = holder as AdViewHolder
            val detailDomainEntity = getItem(position)
            val robasIndexes = robasAdded
            val manager = adsManager
            // The ad fields come from whichever subtype the row is, and audio rows supply adType
            // rather than type. Missing values fall back to an empty string or list.
            val type = (detailDomainEntity as? DetailDomainEntity.AudioDomainEntity)?.adType
                ?: (detailDomainEntity as? DetailDomainEntity.PodcastDomainEntity)?.type
                ?: (detailDomainEntity as? DetailDomainEntity.VideoDomainEntity)?.type
                ?: ""
            val adUnit = (detailDomainEntity as? DetailDomainEntity.AudioDomainEntity)?.adUnit
                ?: (detailDomainEntity as? DetailDomainEntity.PodcastDomainEntity)?.adUnit
                ?: (detailDomainEntity as? DetailDomainEntity.VideoDomainEntity)?.adUnit
                ?: ""
            val sizes = (detailDomainEntity as? DetailDomainEntity.AudioDomainEntity)?.size
                ?: (detailDomainEntity as? DetailDomainEntity.PodcastDomainEntity)?.size
                ?: (detailDomainEntity as? DetailDomainEntity.VideoDomainEntity)?.size
                ?: emptyList()
            val pbsKey = (detailDomainEntity as? DetailDomainEntity.AudioDomainEntity)?.pbskey
                ?: (detailDomainEntity as? DetailDomainEntity.PodcastDomainEntity)?.pbskey
                ?: (detailDomainEntity as? DetailDomainEntity.VideoDomainEntity)?.pbskey
                ?: ""

            // An ad is requested once per position. Rebinding a position that has already asked
            // skips the request, in whichever holder it lands.
            if (!robasIndexes.contains(position)) {
                // Example: if the slot number of the type is 3, the load gets counter 2, and
                // afterwards the holder keeps 3.
                adViewHolder.adCounter = AdTypeMapper.map(type) - 1
                // Each further ad uses the next configured size, or the last one once they run out
                val adSize =
                    if (robasIndexes.size < sizes.size) sizes[robasIndexes.size] else sizes.lastOrNull()
                // With sizes [A, B], the first ad gets A, the second gets B, and every later ad
                // also gets B. With no sizes, adSize is null and nothing loads, but the position
                // is still recorded below, so it is never retried.
                adSize?.let { size ->
                    manager.loadRobapaginas(
                        adViewHolder.itemView.context,
                        adViewHolder.adView,
                        size.width,
                        size.height,
                        adUnit,
                        adViewHolder.adCounter,
                        pbsKey,
                        type
                    )
                    adViewHolder.adCounter++
                }
            }
            if (!robasIndexes.contains(position)) robasAdded += position
        } else {
            val audioHolder = holder as AudioViewHolder
            val detailDomainEntity = getItem(position)
            // The progress observer of the item this holder showed before is removed first.
            audioHolder.unbindProgress?.invoke()
            // Stays null unless an audio row attaches a new progress observer below.
            audioHolder.unbindProgress = null
            if (detailDomainEntity is DetailDomainEntity.AudioDomainEntity) {
                with(audioHolder.binding) {
                    val context = audioHolder.itemView.context
                    durationText.text = detailDomainEntity.audioName
                    menuIcon.setImageResource(R.drawable.icon_nuevo_kebap_2)
                    subtitleText.visibility = View.VISIBLE
                    val audioDuration = detailDomainEntity.audioLength
                    // Subtitle rules: a length and a date give program_detail_subtitle with both
                    // values, a length alone gives program_detail_subtitle2, a date alone shows
                    // only the date, and neither hides the subtitle.
                    if (audioDuration != null && audioDuration.isNotEmpty()) {
                        if (detailDomainEntity.audioPublicationDate.isNullOrEmpty()) {
                            subtitleText.text = context.getString(
                                R.string.program_detail_subtitle2,
                                audioDuration.toLong().convertToDMS()
                            )
                        } else {
                            subtitleText.text = context.getString(
                                R.string.program_detail_subtitle,
                                detailDomainEntity.audioPublicationDate
                                    .convertStringToDate(),
                                audioDuration.toLong().convertToDMS()
                            )
                        }

                    } else {
                        if (detailDomainEntity.audioPublicationDate.isNullOrEmpty()) {
                            subtitleText.visibility = View.GONE
                        } else {
                            subtitleText.text =
                                detailDomainEntity.audioPublicationDate.convertStringToDate()

                        }

                    }
                    // Icon state: a playing row shows only share and clears the static
                    // SectionDetailFragment.pausedFlag. A paused row shows menu when that flag is
                    // true and delete when it is false. Any other row shows only menu. Because the
                    // flag is shared, binding a playing row changes how paused rows bound after it
                    // look.
                    if (detailDomainEntity.isPlaying) {
                        SectionDetailFragment.pausedFlag = false
                        deleteIcon.visibility = View.INVISIBLE
                        shareIcon.visibility = View.VISIBLE
                        menuIcon.visibility = View.INVISIBLE
                    } else if (detailDomainEntity.isPause) {
                        if (SectionDetailFragment.pausedFlag) {
                            deleteIcon.visibility = View.INVISIBLE
                            menuIcon.visibility = View.VISIBLE
                            shareIcon.visibility = View.INVISIBLE
                        } else {
                            deleteIcon.visibility = View.VISIBLE
                            menuIcon.visibility = View.INVISIBLE
                            shareIcon.visibility = View.INVISIBLE
                        }
                    } else {
                        shareIcon.visibility = View.INVISIBLE
                        menuIcon.visibility = View.VISIBLE
                        deleteIcon.visibility = View.INVISIBLE
                    }
                    // AudioClickListener sets isLoading before playAudio redraws the list, so the
                    // tapped row shows the spinner on its next bind.
                    if (detailDomainEntity.isLoading) {
                        progressBar.visibility = View.VISIBLE
                    } else {
                        progressBar.visibility = View.GONE
                    }

                    // Listeners are rebuilt on each bind so they carry the current entity and
                    // position; the numeric codes passed to them are read by those listener
                    // classes.
                    menuIcon.setOnClickListener(
                        AudioClickListener(
                            detailDomainEntity,
                            audioHolder, position
                        )
                    )
                    deleteIcon.setOnClickListener(
                        AudioActionClickListener(
                            detailDomainEntity,
                            position,
                            2,
                            audioHolder
                        )
                    )
                    shareIcon.setOnClickListener(
                        ClickDispatcher(
                            detailDomainEntity,
                            position,
                            9,
                            audioHolder
                        )
                    )
                    val audioClick =
                        ContentClickListener(7, audioHolder, detailDomainEntity)
                    favoriteIcon.setOnClickListener(audioClick)
                    downloadProgress.setClickListeners(
                        DeferredAction(4, audioHolder, detailDomainEntity),
                        SwitchInvokable(10, audioHolder, detailDomainEntity)::invoke
                    )
                    val audioSize =
                        context.getString(
                            R.string.download_size,
                            detailDomainEntity.audioSize
                        )

                    downloadProgress.setSize(audioSize)
                    // The download progress observer needs a LifecycleOwner context; without one,
                    // nothing observes progress and unbindProgress stays null. The stored lambda
                    // lets the next bind of this holder detach the observer before it shows
                    // another item.
                    if (context is LifecycleOwner) Observer(UiEventLambdaAlt(audioHolder, 13)::invoke).let { observer ->
                        detailDomainEntity.progressDownload.observe(context, observer)
                        audioHolder.unbindProgress = { detailDomainEntity.progressDownload.removeObserver(observer) }
                    }
                }
            } else if (detailDomainEntity is DetailDomainEntity.VideoDomainEntity) {
                // Video rows follow the same subtitle rules on non-null strings. They show only
                // the menu icon, hide the spinner, and get no download controls or progress
                // observer.
                with(audioHolder.binding) {
                    val context = audioHolder.itemView.context
                    menuIcon.setImageResource(R.drawable.icon_kebap)
                    subtitleText.visibility = View.VISIBLE
                    durationText.text = detailDomainEntity.name
                    if (detailDomainEntity.length.length > 0) {
                        if (detailDomainEntity.videoPublicationDate.isEmpty()) {
                            subtitleText.text = context.getString(
                                R.string.program_detail_subtitle2,
                                (detailDomainEntity.length.toLong()).convertToDMS()
                            )
                        } else {
                            subtitleText.text = context.getString(
                                R.string.program_detail_subtitle,
                                detailDomainEntity.videoPublicationDate.convertStringToDate(),
                                detailDomainEntity.length.toLong().convertToDMS()
                            )
                        }
                    } else {
                        if (detailDomainEntity.videoPublicationDate.isEmpty()) {
                            subtitleText.visibility = View.GONE
                        } else subtitleText.text = detailDomainEntity.videoPublicationDate.convertStringToDate()
                    }
                    deleteIcon.visibility = View.INVISIBLE
                    shareIcon.visibility = View.INVISIBLE
                    menuIcon.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    menuIcon.setOnClickListener(
                        ItemClickListener(
                            audioHolder,
                            position,
                            1,
                            detailDomainEntity
                        )
                    )
                    val audioClick =
                        ProgramClickListener(9, audioHolder, detailDomainEntity)
                    favoriteIcon.setOnClickListener(audioClick)

                }
            }
        }
    }

    /**
     * Holder for an ad row: adView is assigned in onCreateViewHolder, and adCounter is set and
     * raised around each ad request in onBindViewHolder.
     */
    inner class AdViewHolder(itemView: View) : BaseViewHolder(itemView) {
        lateinit var adView: RobapaginasAdView
        var adCounter = 0
    }

    /**
     * Redraws the host's list so the flags changed by the click appear, then logs a play event and
     * starts the view model's queue at the tapped audio. Only audio entities start playback, and
     * the method returns early when there is no host fragment.
     */
    fun playAudio(entity: DetailDomainEntity, position: Int) {
        host?.let { currentHost ->
            (currentHost.binding.recyclerView.adapter as? DetailAdapter)?.notifyDataSetChanged()
            val fragment = currentHost.contentTabListener?.fragment ?: return
            val viewModel = fragment.viewModel
            if (entity is DetailDomainEntity.AudioDomainEntity) {
                viewModel.trackEvent("Play audio", entity.audioName, true)
                // Advertisement rows are not playable, so they are left out of the queue
                val audios = viewModel.currentState().audios.filter { it.type != "advertisement" }
                val playlist = viewModel.eventMapper.toPlaylist(
                    viewModel.programTitle,
                    viewModel.programImage,
                    audios.asReversed()
                )
                // The playlist is built from the reversed list, so the index is taken in that same
                // order. Example: audios [ad, B, C] filter to [B, C] and reverse to [C, B], so
                // tapping B gives index 1. An entity that is not found gives -1, which is passed
                // on as is.
                val index = audios.asReversed().indexOf(entity)
                viewModel.playbackQueue.play(playlist, index)
            }
        }
    }

    /**
     * Asks the host's fragment to show the options menu for the entity; does nothing if host, its
     * contentTabListener or that fragment is null.
     */
    fun openDetail(entity: DetailDomainEntity) {
        (host?.contentTabListener)?.apply {
            (fragment)?.apply {
                showOptionsMenu(entity)
            }
        }
    }
}
