/*
 * Shows the user's saved content in one list and turns taps on it into navigation or contextual
 * option dialogs. Adapter callbacks and the buttons go to MyContentViewModel2, and each
 * MyContentEvents value that reaches onContent either navigates, with an entry put in a Bundle
 * under "entryArg", or opens a ContextualDialogTransition whose listener is this fragment. Before
 * a section, program or podcast options dialog opens, its model is cached in a field so that
 * onFavouriteClicked can unsubscribe it later. renderState switches between the list and an empty
 * view and scrolls back to the top after each non-empty list is submitted.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent

import app.callbacks2.DispatchLambda2
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.presentation.register.BaseFragment
import app.presentation.register.ScreenTransition
import bundles.putFragmentArgument
import androidx.core.os.bundleOf
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.FavouriteSectionEntity
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import app.binding.MyContentLayoutBinding
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition.ContextualAction as ContextualItemType
import com.nordetor.ser.presentation.screens.newsdetail.toDomain
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.MyContentAdapter
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewEntry
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastListViewEntry
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListViewEntry
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListViewEntry
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoListViewEntry
import com.nordetor.ser.presentation.screens.onboarding.OnboardingTypeEntry
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerActivity
import dialogs.showDialog
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.ContentAnalytics

/**
 * Serves as its own RecyclerView item touch listener and as the listener of every contextual
 * dialog it opens, so dialog actions come back to the override methods below.
 */
class MyContentFragment :
    BaseFragment<MyContentState, MyContentEvents, MyContentLayoutBinding>(),
    RecyclerView.OnItemTouchListener,
    ContextualDialogTransition.ContextualDialogListener {

    /**
     * Resolved lazily by Koin through its viewModel() delegate, so the first access creates or
     * reuses the fragment's view model.
     */
    override val viewModel: MyContentViewModel2 by viewModel()

    /**
     * BaseFragment inflates the binding through this reference with the standard (inflater,
     * parent, attachToParent) signature.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MyContentLayoutBinding
        get() = MyContentLayoutBinding::inflate

    private val analyticsSection: String = ""
    private val analyticsSubsection: String = ""

    /**
     * Filled only by SectionOptionsRequested and read by onFavouriteClicked. It holds the last
     * section whose options were opened and stays null until then, in which case an unsubscribe is
     * skipped.
     */
    private var section: SectionModel? = null

    /**
     * Built and cached by ProgramOptionsRequested so that onFavouriteClicked can pass this exact
     * entity to unsubscribeProgram.
     */
    private var program: ProgramEntity? = null

    /**
     * Built and cached by PodcastOptionsRequested for the same reason, and read only when the
     * dialog entry's typeElement is "podcast".
     */
    private var podcast: PodcastEntity? = null

    /**
     * The activated flag means the audio is already saved, so toggling removes it. Otherwise the
     * audio is saved, and onAudioSaved runs in the completion callback with the same converted
     * entity.
     */
    override fun onSubscriptionToggled(entry: ContextualDialogViewEntry) {
        if (entry.activated) {
            viewModel.removeSavedAudio.execute(entry.toDomain())
        } else {
            val entity = entry.toDomain()
            viewModel.saveAudio.execute(entity) { viewModel.onAudioSaved(entity) }
        }
    }

    /**
     * Nothing is cleared here, so the cached section, program and podcast stay set until the next
     * options request replaces them.
     */
    override fun onDialogDismissed(entry: ContextualDialogViewEntry) {
    }

    override fun onOptionSelected(position: Int) {
    }

    /**
     * Tracks the click first, for any type. Only "section", "program" and "podcast" entries lead
     * to an unsubscribe, and any other typeElement, such as "audio", falls through the when
     * without effect.
     */
    override fun onFavouriteClicked(item: ContextualDialogViewEntry) {
        val text = resources.getString(R.string.contextual_save)
        viewModel.trackElementClick(text, item.title, item.id, item.title, true, item.duration,
            item.typeElement, "no tenemos esa información")
        // An inactive favourite after the click is treated as a request to unsubscribe the cached
        // model. The model comes from the fields rather than from the dialog entry itself.
        if (!item.activated){
            when (item.typeElement){
                "section" -> {
                    section?.let {
                        // FavouriteSectionEntity is rebuilt from the cached SectionModel. The id
                        // fills both of the first two positions, and the slots that SectionModel
                        // does not provide are given empty strings.
                        val entryToDeleteSection = FavouriteSectionEntity(it.id, it.id, "", it.title, "",
                            it.podcastImage, "", "", it.image, it.programId)
                        viewModel.unsubscribeSection.execute(entryToDeleteSection)
                    }
                }
                "program" -> {
                    program?.let {
                        viewModel.unsubscribeProgram.execute(it)
                    }
                }
                "podcast" -> {
                    podcast?.let {
                        viewModel.unsubscribePodcast.execute(it)
                    }
                }
            }
        }
    }

    override fun onDownloadClicked(item: ContextualDialogViewEntry) {
    }

    /**
     * The dialog entry's sectionId becomes the program id. For program dialogs that is model.id,
     * as set in ProgramOptionsRequested.
     */
    override fun onGoToProgram(item: ContextualDialogViewEntry) {
        val navController = findNavController()
        val program = ProgramEntry.Program(item.sectionId)
        val bundle = Bundle()
        // The same reflection pattern appears in every list navigation in onContent. Parcelable
        // types are put as parcelables and Serializable types are cast and put as serializables. A
        // type that is neither throws UnsupportedOperationException before navigate runs.
        if (Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
            bundle.putParcelable("entryArg", program)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                throw UnsupportedOperationException(ProgramEntry::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("entryArg", program as Serializable)
        }
        navController.navigate(R.id.action_myContent_to_programSection, bundle)
    }

    override fun onItemSelected(item: ContextualDialogViewEntry) {
    }

    /**
     * Reports the second dialog option through ContentAnalytics with this fragment and the two
     * analytics fields.
     */
    override fun onSecondOption() {
        ContentAnalytics.track(this, analyticsSection, analyticsSubsection)
    }

    override fun onItemLongClick(item: ContextualDialogViewEntry) {
    }

    override fun onPageSelected(item: ContextualDialogViewEntry) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Removed before super so the binding is still reachable. This pairs with the
        // addOnItemTouchListener call in initView, so each view keeps a single registration.
        binding?.recyclerView?.removeOnItemTouchListener(this)
        super.onDestroyView()
    }

    /**
     * On each ACTION_DOWN the parent is asked not to intercept, so an enclosing scrolling
     * container does not take over a gesture that starts on the list. Returning false leaves the
     * event to the RecyclerView's own handling.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            rv.parent.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    /**
     * Records only the share click, with the same arguments as onFavouriteClicked but titled with
     * the share string.
     */
    override fun onContextualShare(item: ContextualDialogViewEntry, text: String) {
        val title = resources.getString(R.string.contextual_share)
        viewModel.trackElementClick(title, item.title, item.id, item.title, true, item.duration,
            item.typeElement, "no tenemos esa información")
    }

    /**
     * The analytics section is set before the screen view is tracked, on each return to this
     * screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.analyticsManager.section = "Mi Espacio"
        viewModel.analyticsManager.trackScreenView("Portada Mi Espacio")
    }

    /**
     * Records the share in the same way as onContentalShare, so both share paths produce the same
     * tracking call.
     */
    override fun shareEntry(entry: ContextualDialogViewEntry, textShare: String) {
        val title = resources.getString(R.string.contextual_share)
        viewModel.trackElementClick(title, entry.title, entry.id, entry.title, true, entry.duration,
            entry.typeElement, "no tenemos esa información")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restored view state would otherwise reopen the list at its saved scroll offset, so the
        // list starts at the top after recreation.
        binding?.recyclerView?.scrollToPosition(0)
    }

    override fun onSecondButton() {
        Toast.makeText(context, "Permissions rejected", Toast.LENGTH_SHORT).show()
    }

    /**
     * The adapter gets one callback per item kind. Most of them forward straight to view model
     * handlers, and download-state changes go through sendDownloadState. Setting screen lets the
     * adapter reach this fragment.
     */
    override fun initView() {
        binding?.apply {
            val adapter = MyContentAdapter(
                ::sendDownloadState,
                { viewModel.onVideoListClicked(it) },
                DispatchLambda2(this@MyContentFragment, 0),
                { viewModel.onVideoOptionsClicked(it) },
                { viewModel.onProgramClicked(it) },
                { viewModel.onProgramOptionsClicked(it) },
                { viewModel.onSectionClicked(it) },
                { viewModel.onSectionOptionsClicked(it) },
                { viewModel.onPodcastClicked(it) },
                { viewModel.onPodcastOptionsClicked(it) },
                { viewModel.onAudioOptionsClicked(it) }
            ).apply { screen = this@MyContentFragment }
            recyclerView.adapter = adapter
            // Registers this fragment's onInterceptTouchEvent for the new view. onDestroyView
            // undoes it.
            recyclerView.addOnItemTouchListener(this@MyContentFragment)
            secondButton.setOnClickListener { }
            // The first button posts OnboardingRequested to the event channel, and onContent has
            // the branch that navigates to onboarding.
            firstButton.setOnClickListener {
                viewModel.eventChannel.post(MyContentEvents.OnboardingRequested)
            }
        }
    }

    /**
     * The Int is used both as a string resource for getString and as the id of
     * PodcastListRequested. The list request is posted only while viewModel.podcastItems is
     * non-null, and the button click is tracked in either case.
     */
    fun sendDownloadState(binding: Int, podcastDownloaded: Boolean){
        if (viewModel.podcastItems!=null){
            viewModel.eventChannel.post(MyContentEvents.PodcastListRequested(binding, podcastDownloaded))
        }
        viewModel.trackButtonClick(getString(binding), getString(binding),true)
    }

    /**
     * Only DataLoaded changes the view, and any other state leaves it as it is.
     */
    override fun renderState(state: MyContentState) {
        when (val loaded = state) {
            is MyContentState.DataLoaded -> {
                // An empty list hides the RecyclerView and shows the empty view. Its text depends
                // on the logged flag: when logged is true it shows pod_my_content_empty, and when
                // false it shows pod_my_content_logged.
                if ((loaded.data as List<*>).isEmpty()){
                    binding?.let {
                        val emptyText = if (loaded.logged) getString(R.string.pod_my_content_empty) else getString(R.string.pod_my_content_logged)
                        it.emptyText.text = emptyText
                        it.recyclerView.isVisible = false
                        it.emptyView.isVisible = true
                    }
                } else {
                    binding?.let {
                        it.recyclerView.isVisible = true
                    }
                    binding?.let {
                        it.emptyView.isVisible = false
                    }
                    (binding?.recyclerView?.adapter as? MyContentAdapter)?.submitList(loaded.data as List<Nothing>)
                    binding?.recyclerView?.scrollToPosition(0)
                }
            }
        }
    }

    fun onEmptyAction(): Nothing = TODO("Not yet implemented")

    /**
     * List requests navigate with their entry under "entryArg" through the reflection check
     * described at onGoToProgram. Options requests build a ContextualDialogViewEntry, pass it as
     * "args", set this fragment as listener and show the dialog with the tag "contextual".
     */
    override fun onContent(event: MyContentEvents) {
        when (val transition = event) {
            is MyContentEvents.OnboardingRequested -> {
                // The OriginEntity values are fixed, so every onboarding request navigates with
                // the same Origin entry.
                val entity = OriginEntity("REGAPPERFIL", "POD", "V2", false)
                val navController = findNavController()
                val origin = OnboardingTypeEntry.Origin(entity, false)
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                    bundle.putParcelable("entryArg", origin)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(OnboardingTypeEntry::class.java)) {
                        throw UnsupportedOperationException(OnboardingTypeEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putSerializable("entryArg", origin as Serializable)
                }
                navController.navigate(R.id.action_myContent_to_onboarding, bundle)
            }
            is MyContentEvents.AudioOptionsRequested -> {
                // The save item is always a button. The download item changes with
                // transition.downloaded, and the share item never is a button.
                val saveAudioItem = ContextualItem(icon = R.drawable.ic_save_contextual, title = getString(R.string.favourites_screen_title), entityType = ContextualItemType.SAVE,typeElement = "audio",isButton = true, 0)
                // For example, downloaded = true gives the "downloaded" title with isButton =
                // true, while false gives the "download" title with isButton = false.
                val downloadAudioItem = if (transition.downloaded){
                    ContextualItem(icon = R.drawable.ic_downloaded, title = requireContext().getString(R.string.contextual_audio_downloaded), entityType = ContextualItemType.DOWNLOAD,typeElement = "audio",isButton = true, 0)
                } else {
                    ContextualItem(icon = R.drawable.ic_downloaded, title = requireContext().getString(R.string.contextual_download_audio), entityType = ContextualItemType.DOWNLOAD,typeElement = "audio",isButton = false, 0)
                }
                val shareAudioItem = ContextualItem(icon = R.drawable.share_notification, title = requireContext().getString(R.string.contextual_share), entityType = ContextualItemType.SHARE,typeElement = "audio",isButton = false, 0)
                val itemList = arrayListOf(saveAudioItem, downloadAudioItem, shareAudioItem)
                // Unlike the other dialogs, the audio entry is built by the event's own
                // entryFactory from these three items.
                val podcastOptionsEntry = transition.entryFactory.build(itemList)
                val dialog = ContextualDialogTransition()
                putFragmentArgument("args", podcastOptionsEntry, dialog)
                // The listener is set on the dialog instance after the arguments are attached.
                // Without it, actions such as onSubscriptionToggled would not reach this fragment.
                dialog.listener = this
                showDialog(dialog, "contextual")
            }
            is MyContentEvents.ProgramDetailRequested -> {
                findNavController().navigate(MyContentFragmentDirections.actionMyContentToProgramDetail(transition.program))
            }
            is MyContentEvents.ProgramListRequested -> {
                val navController = findNavController()
                val programList = ProgramListViewEntry.ProgramList(transition.id)
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProgramListViewEntry::class.java)) {
                    bundle.putParcelable("entryArg", programList)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(ProgramListViewEntry::class.java)) {
                        throw UnsupportedOperationException(ProgramListViewEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putSerializable("entryArg", programList as Serializable)
                }
                navController.navigate(R.id.action_myContent_to_programList, bundle)
            }

            is MyContentEvents.ProgramOptionsRequested -> {
                val model = transition.model
                // model.id fills three positions of the ProgramEntity, and the fields the model
                // lacks get empty strings and an empty list. The entity is cached before the
                // dialog opens so that onFavouriteClicked can unsubscribe it.
                program = ProgramEntity(
                        model.id,
                        model.id,
                        "",
                        model.title,
                        "",
                        model.normalizedName,
                        model.presenter,
                        model.urlImage,
                        "",
                        model.podcastImage,
                        model.id,
                        "",
                        "",
                        emptyList()
                    )
                val subscribeItem = ContextualItem(icon = R.drawable.ic_subscribe, title = getString(R.string.subscribe_podcast_item), entityType = ContextualItemType.SUBSCRIBE,typeElement = "program",isButton = true, 0)
                val shareItem = ContextualItem(icon = R.drawable.share_notification, title = requireContext().getString(R.string.share_in_contextual), entityType = ContextualItemType.SHARE,typeElement = "program",isButton = false, 0)
                val itemList = arrayListOf(subscribeItem, shareItem)
                // id stays empty and sectionId carries the program id, which onGoToProgram later
                // reads from this entry.
                val entry = ContextualDialogViewEntry(
                    id = "",
                    sectionId = model.id,
                    title = model.title,
                    image = model.urlImage,
                    listItem = itemList,
                    typeElement = "program"
                )
                val dialog = ContextualDialogTransition()
                putFragmentArgument("args", entry, dialog)
                dialog.listener = this
                showDialog(dialog, "contextual")
            }
            is MyContentEvents.ProgramSelected -> {
                findNavController().navigate(MyContentFragmentDirections.actionMyContentToProgram(transition.program))
            }
            is MyContentEvents.VideoListRequested -> {
                val navController = findNavController()
                val videoList = VideoListViewEntry.VideoList(transition.id)
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(VideoListViewEntry::class.java)) {
                    bundle.putParcelable("entryArg", videoList)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(VideoListViewEntry::class.java)) {
                        throw UnsupportedOperationException(VideoListViewEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putSerializable("entryArg", videoList as Serializable)
                }
                navController.navigate(R.id.action_myContent_to_videoList, bundle)
            }
            is MyContentEvents.VideoPlayRequested -> {
                VideoPlayerActivity.start(requireContext(), transition.entry)
            }
            is MyContentEvents.VideoSelectedEvent -> {
                // The video id goes into id and sectionId stays empty. No typeElement is passed
                // here, so onFavouriteClicked does not match any of its branches for this entry.
                val video = transition.video
                val id = video.id
                val subscribeItem = ContextualItem(icon = R.drawable.ic_favorite_contextual, title = getString(R.string.contextual_save), entityType = ContextualItemType.SAVE,typeElement = "video",isButton = true, 0)
                val shareItem = ContextualItem(icon = R.drawable.share_notification, title = requireContext().getString(R.string.contextual_share), entityType = ContextualItemType.SHARE,typeElement = "video",isButton = false, 0)
                val itemList = arrayListOf(subscribeItem, shareItem)
                val entry = ContextualDialogViewEntry(
                    id = id,
                    sectionId = "",
                    title = video.title,
                    image = video.urlImage,
                    listItem = itemList,
                    presenter = video.presenter
                )
                val dialog = ContextualDialogTransition()
                putFragmentArgument("args", entry, dialog)
                dialog.listener = this
                showDialog(dialog, "contextual")
            }
            is MyContentEvents.SectionListRequested -> {
                val navController = findNavController()
                val sectionList = SectionListViewEntry.SectionList(transition.id)
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SectionListViewEntry::class.java)) {
                    bundle.putParcelable("entryArg", sectionList)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(SectionListViewEntry::class.java)) {
                        throw UnsupportedOperationException(SectionListViewEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putSerializable("entryArg", sectionList as Serializable)
                }
                navController.navigate(R.id.action_myContent_to_sectionList, bundle)
            }
            is MyContentEvents.SectionOptionsRequested -> {
                val model = transition.model
                // The SectionModel is cached as it is, and onFavouriteClicked turns it into a
                // FavouriteSectionEntity only when an unsubscribe happens.
                section = model
                val subscribeItem = ContextualItem(icon = R.drawable.ic_subscribe, title = getString(R.string.subscribe_section_item), entityType = ContextualItemType.SUBSCRIBE,typeElement = "section",isButton = true, 0)
                val shareItem = ContextualItem(icon = R.drawable.share_notification, title = requireContext().getString(R.string.share_section_in_contextual), entityType = ContextualItemType.SHARE,typeElement = "section",isButton = false, 0)
                val itemList = arrayListOf(subscribeItem, shareItem)
                val entry = ContextualDialogViewEntry(
                    id = "",
                    sectionId = model.id,
                    title = model.title,
                    image = model.image,
                    listItem = itemList,
                    typeElement = "section"
                )
                val dialog = ContextualDialogTransition()
                putFragmentArgument("args", entry, dialog)
                dialog.listener = this
                showDialog(dialog, "contextual")
            }
            is MyContentEvents.PodcastSelected -> {
                findNavController().navigate(MyContentFragmentDirections.actionMyContentToPodcastEpisodes(transition.podcast))
            }
            is MyContentEvents.PodcastListRequested -> {
                val navController = findNavController()
                // The id and downloaded flag come from the event, which sendDownloadState posts,
                // and the third argument is always false on this path.
                val podcastList = PodcastListViewEntry.PodcastList(transition.id, transition.downloaded, false)
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PodcastListViewEntry::class.java)) {
                    bundle.putParcelable("entryArg", podcastList)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(PodcastListViewEntry::class.java)) {
                        throw UnsupportedOperationException(PodcastListViewEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putSerializable("entryArg", podcastList as Serializable)
                }
                navController.navigate(R.id.action_myContent_to_podcastList, bundle)
            }
            is MyContentEvents.PodcastOptionsRequested -> {
                val model = transition.model
                // urlImage fills two positions of the cached PodcastEntity, and the subscribe item
                // reuses the section subscribe and share strings.
                podcast = PodcastEntity(
                    model.id,
                    model.title,
                    model.presenter,
                    model.urlImage,
                    model.urlImage,
                    model.normalizedName
                )
                val entryContextual = ContextualDialogViewEntry(
                    id = "",
                    sectionId = model.id,
                    title = model.title,
                    image = model.urlImage,
                    listItem = arrayListOf(
                        ContextualItem(
                            icon = R.drawable.ic_subscribe,
                            title = getString(R.string.subscribe_section_item),
                            entityType = ContextualItemType.SUBSCRIBE,
                            typeElement = "podcast",
                            isButton = true,
                            0
                        ),
                        ContextualItem(
                            icon = R.drawable.share_notification,
                            title = requireContext().getString(R.string.share_section_in_contextual),
                            entityType = ContextualItemType.SHARE,
                            typeElement = "podcast",
                            isButton = false,
                            0
                        )
                    ),
                    typeElement = "podcast"
                )
                val dialog = ContextualDialogTransition()
                putFragmentArgument("args", entryContextual, dialog)
                dialog.listener = this
                showDialog(dialog, "contextual")
            }
            is MyContentEvents.OriginalPodcastListRequested -> {
                val navController = findNavController()
                // The original podcast list takes only the id, with no downloaded flag, unlike
                // PodcastListRequested.
                val podcastList = OriginalPodcastListViewEntry.PodcastList(transition.id)
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(OriginalPodcastListViewEntry::class.java)) {
                    bundle.putParcelable("entryArg", podcastList)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(OriginalPodcastListViewEntry::class.java)) {
                        throw UnsupportedOperationException(OriginalPodcastListViewEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putSerializable("entryArg", podcastList as Serializable)
                }
                navController.navigate(R.id.action_myContent_to_originalPodcastList, bundle)
            }
        }
    }
}
