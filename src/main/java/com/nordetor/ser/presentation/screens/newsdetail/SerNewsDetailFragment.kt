/*
 * Shows one news item as a scrolling list of detail rows and turns row taps, audio menu choices
 * and view-model transitions into navigation, playback and saving. The fragment enables its save
 * button and fills the list only when a NewsDetail state arrives, and it keeps that list in
 * entities so later play and pause states can change the same objects and redraw them. Taps on
 * rows are posted as NewsDetailTransition values on viewModel.transitionEvent, and
 * renderTransition starts the video activities or navigates with an "entryArg" bundle. The host
 * context is picked up in onAttach as an optional audio-queue listener and ad listener, and both
 * are cleared in onDetach.
 */
package com.nordetor.ser.presentation.screens.newsdetail

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.presentation.adapters.ClickDispatcher
import app.callbacks2.UiEventLambda
import app.presentation.register.BaseFragment
import analytics.trackEvent
import app.time.DateTexts
import com.nordetor.ads.StickyAdView
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.common.entities.MoreInfoEntity
import com.nordetor.ser.common.entities.NewsDetailAudioEntity
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.ser.common.entities.NewsDetailVideoEntity
import com.nordetor.ser.databinding.FragmentSerNewsDetailBinding
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerActivity
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeActivity
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeEntry
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoPodcastUrlEntity
import dialogs.DialogArguments
import dialogs.showDialog
import dimens.Dimens
import java.io.Serializable
import java.util.Locale
import navigation.NavBundles
import news.detail.adapter.NewsDetailAdapter
import newsadapter.NewsDetailCallback
import newsargs.SerNewsDetailFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.player.PlaybackQueue
import app.player.extras.putDate
import app.player.extras.putUrlTfp
import share.shareFromNewsDetail
import player.video.VideoPlayerViewEntry

class SerNewsDetailFragment : BaseFragment<SerNewsDetailState, NewsDetailTransition, FragmentSerNewsDetailBinding>(),
    NewsDetailMenuListener,
    NewsDetailCallback, ContextualDialogTransition.Listener {

    /**
     * Set in onAttach only when the host context implements NewsDetailListener, so it stays null
     * otherwise and onAddToPodcastQueue then notifies nobody.
     */
    var callback: NewsDetailListener? = null
    /**
     * Same rule as callback: null unless the host implements AdListener, in which case renderState
     * gives it the sticky ad view.
     */
    var adListener: AdListener? = null
    val args: SerNewsDetailFragmentArgs by navArgs()

    /**
     * Koin builds the view model with args.entryArg as its parameter, so the fragment's navigation
     * arguments must already hold entryArg when viewModel is first read.
     */
    override val viewModel: NewsDetailViewModel by viewModel { parametersOf(args.entryArg) }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSerNewsDetailBinding
        get() = FragmentSerNewsDetailBinding::inflate

    /**
     * Last list from a NewsDetail state. updatePlayState changes its audio rows in place and gives
     * the same list back to the recycler.
     */
    var entities: List<NewsDetailEntity> = listOf()

    val shareTitle = ""
    val shareUrl = ""

    /** The close button's way back: ClickDispatcher kind 4 pops this detail. */
    private val navigator = object {
        fun backFromNewsDetail() = ClickDispatcher(this@SerNewsDetailFragment, 4).onClick(requireView())
    }

    override fun initView() {
        binding?.apply {
            // Save stays disabled until renderState receives the first NewsDetail state.
            btnSave.isEnabled = false
        }
        binding?.apply {
            btnClose.setOnClickListener { navigator.backFromNewsDetail() }
            btnSave.setOnClickListener { viewModel.onFavoritesButtonClicked() }
            detailRecycler.addOnScrollListener(scrollListener)
        }
        binding?.apply {
            val adapter = NewsDetailAdapter(
                { audio -> showAudioMenu(audio) },
                UiEventLambda(this@SerNewsDetailFragment, 6)::invoke
            )

            detailRecycler.adapter = adapter
            // Routes row clicks to this fragment's NewsDetailCallback overrides, such as
            // onRelatedNewsClicked, onVideoClicked and onAddToPodcastQueue.
            detailRecycler.setOnNewsDetailCallback(this@SerNewsDetailFragment)
            // Starts with no rows. Content replaces this when the NewsDetail state arrives.
            detailRecycler.updateItems(listOf())
        }
    }

    // Fades in the header background over the first 100dp of scrolling.
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val offset = recyclerView.computeVerticalScrollOffset()
            binding?.apply {
                viewBackground?.let {
                    // The alpha is the scroll offset divided by the pixel size of 100dp. If 100dp
                    // is 300px, an offset of 150px gives 0.5, and any offset at or past 300px is
                    // capped at 1 on the next line.
                    val alpha: Float = offset.toFloat() / Dimens.dpToPx(100)
                    it.alpha = if (alpha > 1) 1f else alpha
                }

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the listener added in initView, so scrolling no longer drives views from a
        // destroyed layout.
        binding?.detailRecycler?.removeOnScrollListener(scrollListener)
    }

    override fun renderState(state: SerNewsDetailState) {
        when (state) {
            is SerNewsDetailState.NewsDetail -> {
                binding?.apply {
                    // The host, if it implements AdListener, puts the state's advertisement into
                    // this layout's sticky ad view.
                    adListener?.onAdLoaded(stickyAdView, state.advertisment)
                    btnSave.isEnabled = true
                    // Kept for updatePlayState, which redraws from this list rather than from a
                    // new state.
                    entities = state.newsDetail
                    loadingLayout.visibility = if (entities[0].type == "") View.VISIBLE else View.INVISIBLE
                    detailRecycler.updateItems(state.newsDetail)
                }
            }
            is SerNewsDetailState.NewsDetailEmptyState -> {
                binding?.noContent?.isVisible = true
                // Invisible instead of gone, so the recycler keeps its layout space while the
                // no-content view shows.
                binding?.detailRecycler?.isInvisible = true
            }
            is SerNewsDetailState.PlayState -> updatePlayState(state.newsId, state.isPaused)
            is SerNewsDetailState.PauseState -> updatePlayState(state.newsId, state.isPaused)
        }

    }

    override fun renderTransition(transition: NewsDetailTransition) {
        when (transition) {
            is NewsDetailTransition.VideoTransition -> VideoPlayerActivity.start(requireContext(), transition.videoEntry)
            is NewsDetailTransition.YoutubeTransition -> {
                val context = requireContext()
                val videoId = transition.urlVideo.id
                // Only the check is made case-insensitive. The id passed on keeps its original
                // case.
                val link = videoId.lowercase(Locale.getDefault())
                if (link.contains("youtube")) {
                    val newLink = videoId.substringAfter("=", videoId)
                    YoutubeActivity.start(
                        context,
                        YoutubeEntry(id = newLink, title = transition.urlVideo.title)
                    )
                } else {
                    // Any id that does not contain "youtube" is treated as a plain video id and
                    // passed on unchanged.
                    YoutubeActivity.start(context, transition.urlVideo)

                }
            }
            is NewsDetailTransition.NewsTransition -> {
                val navController = findNavController()
                // Reuses the current section and station with the new news id.
                val newsId = SerNewsDetailViewEntry.NewsId(transition.section, transition.radioStation, transition.newsId)
                val bundle = NavBundles.create(navController)
                // Decides at runtime how to store the entry under "entryArg", the key this
                // fragment itself reads through args.entryArg. Parcelable is tried first, then
                // Serializable, and a type that is neither throws before navigating.
                if (Parcelable::class.java.isAssignableFrom(SerNewsDetailViewEntry::class.java)) {
                    bundle.putParcelable("entryArg", newsId)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(SerNewsDetailViewEntry::class.java)) {
                        throw UnsupportedOperationException(
                            SerNewsDetailViewEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("entryArg", newsId as Serializable)
                }
                navController.navigate(R.id.action_serNewsDetailFragment_to_relatedNews, bundle)
            }
            is NewsDetailTransition.WebTransition -> {
                val navController = findNavController()
                val url = SerNewsWebViewEntry.SerNewUrl(url = transition.url)
                val bundle = NavBundles.create(navController)
                // Same Parcelable, then Serializable, then throw order as the related-news branch,
                // here for the web view entry.
                if (Parcelable::class.java.isAssignableFrom(SerNewsWebViewEntry::class.java)) {
                    bundle.putParcelable("entryArg", url)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(SerNewsWebViewEntry::class.java)) {
                        throw UnsupportedOperationException(
                            SerNewsWebViewEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("entryArg", url as Serializable)
                }
                navController.navigate(R.id.action_serNewsDetailFragment_to_serNewsWebView, bundle)
            }
        }
    }

    override fun onNewsDetailClicked(entity: NewsDetailEntity) {

    }

    override fun onRelatedNewsClicked(entity: NewsDetailEntity) {
        val id = entity.id
        // Only the id comes from the tapped row. Station and section stay those of the news now
        // open, and the NewsTransition branch of renderTransition turns this into navigation.
        val radioStation = viewModel.newsEntry.radioStation
        val section = viewModel.newsEntry.section
        viewModel.transitionEvent.value = NewsDetailTransition.NewsTransition(section, radioStation, id)
    }

    override fun onAddToPodcastQueue(audio: NewsDetailAudioEntity) {
        val repository = viewModel.detailRepository

        with(audio) {
            // Arguments are positional. The tapped audio gives the id, title, formatted
            // publication day, duration text, stream URL and the program, section and station
            // tags.
            val podcast = DorraVoItemEntity.Podcast(
                "",
                id,
                "",
                "",
                title,
                DateTexts.publicationDay(date),
                "",
                "",
                duration.toString(),
                DorraVoPodcastUrlEntity(url),
                HashMap(),
                "",
                "",
                tagProgramName,
                tagSectionName,
                tagRadioStationName,
                "",
                "",
                ""
            )
            podcast.putUrlTfp(urlTfp)
            // The raw date is attached as an extra next to the formatted day given in the
            // constructor, and the duration is stored both positionally and under "duration".
            podcast.putDate(date)
            podcast.extras.put("duration", duration.toString())
            // Queues a single-item list on the repository's player, then lets the host react
            // through callback.
            PlaybackQueue.enqueue(repository.player, listOf(podcast))
            callback?.onAudioQueued(this@SerNewsDetailFragment)
        }
    }

    override fun onPauseClicked(audio: NewsDetailAudioEntity) {
        viewModel.playbackPauser.pause()
    }

    override fun onVideoClicked(video: NewsDetailVideoEntity) {
        // A non-empty YouTube URL takes priority. Only when it is empty is the direct video URL
        // played.
        if (video.urlYoutube.isNotEmpty()) {
            val entry = YoutubeEntry(video.urlYoutube, video.name)
            viewModel.transitionEvent.value = NewsDetailTransition.YoutubeTransition(entry)
        } else {
            val list = listOf(
                DetailDomainEntity.VideoDomainEntity(
                    id = video.id, title = video.name, image = video.image, url = video.url,
                    typeAudio = "video", tagSectionName = video.tagSectionName
                )
            )
            // A one-item playlist starting at index 0, titled with the news title.
            val entry = VideoPlayerViewEntry(0, viewModel.newsTitle, list)
            viewModel.transitionEvent.value = NewsDetailTransition.VideoTransition(entry)
        }
    }

    override fun onMoreInfoClicked(entity: MoreInfoEntity) {
        val newsId = entity.newsId
        val radioStation = viewModel.newsEntry.radioStation
        val section = viewModel.newsEntry.section
        viewModel.transitionEvent.value = NewsDetailTransition.NewsTransition(section, radioStation, newsId)
    }

    override fun onSpecialContentClicked(url: String) {
        val name = viewModel.newsEntry.section.name
        // The event is tracked on every tap, including ones whose url is empty and so lead
        // nowhere.
        viewModel.analyticsManager.trackEvent(
            "Ver contenido especial",
            "Ver contenido especial",
            true,
            sectionName = name
        )
        if (url.isNotEmpty()) {
            viewModel.transitionEvent.value = NewsDetailTransition.WebTransition(url)
        }
    }

    override fun onSectionChanged(i: Int) {}
    override fun showAudioMenu(audio: NewsDetailAudioEntity) {
        val listEntities: ArrayList<ContextualItem> = arrayListOf()

        // A null set is treated as "not saved", which gives the inactive SAVE item.
        val savedAudioIds = viewModel.savedAudioIds
        // The menu always has two items, SAVE then DOWNLOAD, and their fifth argument marks the
        // current state. An audio that is saved but still downloading gets SAVE true and DOWNLOAD
        // false with the ctx_dialog_save_enable label.
        if (savedAudioIds != null && savedAudioIds.contains(audio.id)) {
            listEntities.add(
                ContextualItem(
                    R.drawable.ic_func_save, resources.getString(R.string.ctx_dialog_save), ContextualDialogTransition.ContextualAction.SAVE,
                    "audio", true, 0
                )
            )
        } else {
            listEntities.add(
                ContextualItem(
                    R.drawable.ic_func_save, resources.getString(R.string.ctx_dialog_save), ContextualDialogTransition.ContextualAction.SAVE,
                    "audio", false, 0
                )
            )
        }

        // Only a SUCCESS download status counts as downloaded. A missing or any other status shows
        // the enable label.
        if (audio.progressDownload.value?.status == DownloadProgressEntity.DownloadStatus.SUCCESS)
            listEntities.add(
                ContextualItem(
                    R.drawable.ic_func_download, resources.getString(R.string.ctx_dialog_save_disable),
                    ContextualDialogTransition.ContextualAction.DOWNLOAD, "audio", true, 0
                )
            )
        else
            listEntities.add(
                ContextualItem(
                    R.drawable.ic_func_download, resources.getString(R.string.ctx_dialog_save_enable),
                    ContextualDialogTransition.ContextualAction.DOWNLOAD, "audio", false, 0
                )
            )

        val args = audio.toView(listEntities)
        val dialog = ContextualDialogTransition()
        DialogArguments.put("args", args, dialog)
        // The dialog reports choices back to this fragment, for example onSaveToggled and
        // onGoToProgram.
        dialog.listener = this
        // Shown under the tag "news_detail_audio_item".
        showDialog(dialog, "news_detail_audio_item")
    }

    override fun onContextualShare(contextualDialogViewEntry: ContextualDialogViewEntry, textShare: String) {

    }

    override fun onContextualItemChanged(contextualDialogViewEntry: ContextualDialogViewEntry, changedMessage: String) {
        // The chosen entry's id becomes the view model's screenName.
        viewModel.screenName = contextualDialogViewEntry.id
    }

    override fun onNotImplemented() {
        TODO("Not yet implemented")
    }

    override fun onItemSwiped(contextualDialogViewEntry: ContextualDialogViewEntry) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe casts leave each listener null when the host does not implement that interface, so
        // no cast exception is thrown.
        callback = context as? NewsDetailListener
        adListener = context as? AdListener

    }

    override fun onDetach() {
        super.onDetach()
        // Clearing both on detach stops the fragment from holding the host after it leaves.
        callback = null
        adListener = null
    }

    override fun onItemDragged(contextualDialogViewEntry: ContextualDialogViewEntry) {
    }

    override fun onItemAction(contextualDialogViewEntry: ContextualDialogViewEntry) {

    }

    override fun onGoToProgram(item: ContextualDialogViewEntry) {
        val navController = findNavController()
        // Opens the program for the entry's section id, using the same entryArg packing rules as
        // renderTransition, through a global action.
        val program = ProgramEntry.Program(item.sectionId)
        val bundle = NavBundles.create(navController)
        if (Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
            bundle.putParcelable("entryArg", program)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                throw UnsupportedOperationException(
                    ProgramEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", program as Serializable)
        }
        navController.navigate(R.id.action_global_sectionDetail, bundle)
    }

    override fun onItemSelected(item: ContextualDialogViewEntry) {
    }

    override fun onItemRemoved(item: ContextualDialogViewEntry) {
    }

    override fun onItemOpened(item: ContextualDialogViewEntry) {
    }

    override fun onSaveToggled(contextualDialogViewEntry: ContextualDialogViewEntry) {
        // activated marks an audio that is already saved, so toggling it removes it. Otherwise it
        // is saved, and onAudioSaved runs once saving completes.
        if (contextualDialogViewEntry.activated) {
            viewModel.removeSavedAudio.remove(contextualDialogViewEntry.toDomain())
        } else {
            val entity = contextualDialogViewEntry.toDomain()
            viewModel.saveAudio.save(entity) { viewModel.onAudioSaved(entity) }
        }
    }

    fun updatePlayState(audioTitle: String?, isPlayerVisible: Boolean) {
        // Only rows of type "audio_type" or "header_audio" change. Each one plays only when its
        // title equals audioTitle and the flag is true, so a false flag clears every audio row.
        entities.forEach { entity ->
            if (entity.type == "audio_type" || entity.type == "header_audio")
                entity.audio.isPlaying = (entity.audio.title == audioTitle && isPlayerVisible)
        }
        binding?.detailRecycler?.updateItems(entities)
        // The same objects were changed in place, so a full rebind is requested to make sure each
        // row shows its new playing state.
        binding?.detailRecycler?.adapter?.notifyDataSetChanged()
    }

    interface NewsDetailListener {
        /**
         * Called after onAddToPodcastQueue has put an audio on the player queue.
         */
        fun onAudioQueued(fragment: SerNewsDetailFragment)
    }

    interface AdListener {
        /**
         * Receives this layout's sticky ad view together with the advertisement from the
         * NewsDetail state.
         */
        fun onAdLoaded(adView: StickyAdView, advertisment: AdvertismentEntity)
    }

    override fun onSecondOption() {
        // Shares with the fragment's shareTitle and shareUrl fields.
        shareFromNewsDetail(shareTitle, shareUrl)
    }

    override fun onSecondButton() {
        // Shows a short "Permissions rejected" toast.
        Toast.makeText(context, "Permissions rejected", Toast.LENGTH_SHORT).show()
    }


}
