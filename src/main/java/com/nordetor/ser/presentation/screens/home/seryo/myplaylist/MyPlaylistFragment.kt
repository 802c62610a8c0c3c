/*
 * Screen listing the user's saved audios. initView wires the header buttons and the RecyclerView;
 * this fragment is the RecyclerView's touch listener until onDestroyView. renderState turns each
 * DataLoaded state into one of three layouts and, for a non-empty list, a summary of count and
 * total listening time. onTransition carries out the actions: navigating, playing everything,
 * opening an audio's option dialog, starting or deleting downloads through the view model's use
 * cases, showing the log-in prompt and redrawing single rows. The option dialog gets this fragment
 * as its listener, and the callbacks implemented here toggle downloads, record analytics or
 * navigate.
 */
package com.nordetor.ser.presentation.screens.home.seryo.myplaylist

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay
import com.nordetor.ser.common.entities.OriginEntity
import app.binding.MyPlaylistLayoutBinding
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry

import app.presentation.register.BaseFragment
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.toContextualDialogEntry
import com.nordetor.ser.presentation.screens.newsdetail.toDomain
import dialogs.showDialog
import fragments.putArgument

import app.playlist.ui.PlaylistAudioAdapter
import app.dialog.GeneralDialog
import app.presentation.adapters.ClickDispatcher
import app.functions.LambdaDispatcher
import content.openContent

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import org.koin.androidx.viewmodel.ext.android.viewModel

class MyPlaylistFragment :
    BaseFragment<MyPlaylistState, MyPlaylistAction, MyPlaylistLayoutBinding>(),
    RecyclerView.OnItemTouchListener,
    ContextualDialogTransition.Listener,
    PlaylistMenuListener,
    GeneralDialog.Listener
{
    // Resolved lazily through Koin on first access and scoped to this fragment.
    override val viewModel: MyPlaylistViewModel by viewModel()

    // Read from the RecyclerView on every access rather than stored, so it is null once the
    // binding is gone or if the adapter is another type; every caller uses ?. and silently skips
    // the update then.
    private val playlistAudioAdapter: PlaylistAudioAdapter?
        get() {
            return binding?.playlistRecyclerView?.adapter as? PlaylistAudioAdapter
        }

    // Both fields are fixed vals, so onSecondOption always passes these same values to
    // openContent.
    private val contentId: String = ""
    private val contentType: String = ""
    val origin = OriginEntity("REGAPPERFIL", "POD", "V2", false)

    // Factory BaseFragment asks for; the method reference matches the (inflater, parent,
    // attachToParent) signature.
    override val bindingInflater: (layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> MyPlaylistLayoutBinding =
        MyPlaylistLayoutBinding::inflate

    // Wires every click handler and the list; binding?.run turns the whole setup into a no-op when
    // no binding exists.
    override fun initView() {
        binding?.run {
            // Sizes the voice-search button to 44 by 44 dp through the configure helper at the end
            // of this file.
            voiceSearch.configure(44, 44, R.color.play_button_color)
            voiceSearch.setOnClickListener {
                // The navigation runs inside doIfUserIsLoggedIn, so it depends on the view model's
                // login check.
                viewModel.doIfUserIsLoggedIn {
                    // onTransition maps this transition to playing the whole list rather than
                    // opening another screen.
                    viewModel.onNavigate(MyPlaylistScreenTransition.GoToPodcastGenius)
                }
            }

            shareTwitterIcon.setOnClickListener {
                viewModel.doIfUserIsLoggedIn {
                    // onTransition handles this by navigating along action_myPlaylist_to_myAlerts.
                    viewModel.onNavigate(MyPlaylistScreenTransition.GoToNotificationList)
                }
            }

            // The second callback always returns true; the fourth, the row's "more", opens its options.
            val playListAdapter = PlaylistAudioAdapter(
                { audio -> viewModel.onPlaylistAudioItemClicked(audio) },
                {
                    true
                },
                { audio ->
                    viewModel.onPlaylistAudioItemClicked(audio)
                },
                {
                    // A new dispatcher is built on every call and invoked with the row's audio.
                    LambdaDispatcher(this@MyPlaylistFragment, 7)(it)
                }

                )

            // Set here so the playlistAudioAdapter getter finds it; renderState later submits
            // lists into this same instance.
            playlistRecyclerView.setAdapter(playListAdapter)
            // Routes the list's touches to onInterceptTouchEvent below; onDestroyView removes it
            // again, so the RecyclerView keeps no reference to this fragment after its view is
            // gone.
            playlistRecyclerView.addOnItemTouchListener(this@MyPlaylistFragment)

            createPlaylistButton.setOnClickListener {
                // Only runs the view model's login check, with an empty action for when it passes.
                checkIsUserLoggedIn(false)
            }

            loginButton.setOnClickListener {
                viewModel.doIfUserIsLoggedIn {
                    // onTransition handles this by navigating along
                    // action_myPlaylist_to_editProfile.
                    viewModel.onNavigate(MyPlaylistScreenTransition.GoToUserProfile)
                }
            }
        }
    }
    // Redraws the screen from a state; the when reacts to DataLoaded alone, so any other state
    // leaves the views as they are.
    override fun renderState(state: MyPlaylistState) {
        when (state) {
            is MyPlaylistState.DataLoaded -> {
                val loggedUser = state.isUserLogged
                val playlistItem = state.audioItem
                val audioList = playlistItem.audios

                // With no audios the list and its controls are hidden in both cases, and login
                // state decides the rest: logged in shows only infoLayout, logged out shows the
                // explanation with the log-in and create buttons.
                if (audioList.isEmpty()) {
                    binding?.run {
                        if (loggedUser) {
                            infoLayout.setVisibility(View.VISIBLE)
                            playListControlsLayout.setVisibility(View.GONE)
                            playlistRecyclerView.setVisibility(View.GONE)
                            explanationMyList.setVisibility(View.GONE)
                            loginButton.setVisibility(View.GONE)
                            createPlaylistButton.setVisibility(View.GONE)
                        } else {
                            infoLayout.setVisibility(View.GONE)
                            playListControlsLayout.setVisibility(View.GONE)
                            playlistRecyclerView.setVisibility(View.GONE)
                            explanationMyList.setVisibility(View.VISIBLE)
                            loginButton.setVisibility(View.VISIBLE)
                            createPlaylistButton.setVisibility(View.VISIBLE)
                        }
                    }
                } else {
                    binding?.run {
                        infoLayout.setVisibility(View.GONE)
                        val size = audioList.size
                        var totalLength = 0L
                        // Each audioLength is widened to Long before adding, so the sum of many
                        // lengths does not wrap at Int's limit.
                        for (model in audioList) {
                            totalLength += model.audio.audioLength.toLong()
                        }
                        val locale = Locale.ROOT
                        val hoursFormat = SimpleDateFormat("h", locale)
                        hoursFormat.timeZone = TimeZone.getTimeZone("UTC")
                        // Whole hours come from integer division of the millisecond total, so they
                        // keep counting past 12 or 24; for 5,400,000 ms the result is "1".
                        val hours = (totalLength / 3600000L).toString()
                        val minutesFormat = SimpleDateFormat("mm", locale)
                        minutesFormat.timeZone = TimeZone.getTimeZone("UTC")
                        // Formatting the total as a UTC time makes "mm" the minutes within the
                        // hour, zero-padded and independent of the device's zone: 5,400,000 ms is
                        // 01:30, giving "30", and three audios of that total read "3 audios.  1 h
                        // 30 min de escucha"; 300,000 ms gives "05 min".
                        val minutes = minutesFormat.format(totalLength)
                        // Hours are only shown from one hour of total listening time on
                        playlistFullTxt.text = "$size audios.  " +
                            (if (totalLength >= 3600000L) hours + " h " + minutes + " min" else minutes + " min") +
                            " de escucha"
                        playListControlsLayout.visibility = View.VISIBLE
                        playlistRecyclerView.visibility = View.VISIBLE
                        explanationMyList.visibility = View.GONE
                        loginButton.visibility = View.GONE
                        createPlaylistButton.visibility = View.GONE
                    }
                    // Submitted after the views are made visible; when the binding is gone the
                    // getter yields null and nothing is submitted.
                    playlistAudioAdapter?.submitList(audioList)
                }
            }
        }
    }
    // A toggled entry switches its download state: activated starts a download of the entry's
    // domain entity, deactivated deletes the downloaded file. These are the same two calls as the
    // DowloadAudio branch of onTransition.
    override fun onItemActivationToggled(entry: ContextualDialogViewEntry) {
        with(viewModel){
            if (entry.activated)
                downloadAudioUseCase.execute(entry.toDomain())
            else {
                // Converted once, so the same entity goes to the delete use case and to its
                // completion callback onDownloadedAudioDeleted.
                val entity = entry.toDomain()
                deleteDownloadedAudioUseCase.execute(entity) { onDownloadedAudioDeleted(entity) }
            }
        }
    }

    override fun onItemDownloadClicked(item: ContextualDialogViewEntry) {}
    override fun onItemShareClicked(item: ContextualDialogViewEntry) {}
    override fun onItemSaveClicked(item: ContextualDialogViewEntry) {}

    // The three MyPlaylistScreenTransition cases are the ones the initView click handlers pass to
    // viewModel.onNavigate; the rest are MyPlaylistAction cases.
    override fun onTransition(transition: MyPlaylistAction) {
        // The play-all case passes viewModel.audios.orEmpty(), so a null list reaches
        // onPlayAllClicked as an empty one.
        when (transition) {
            // The buttons' destinations once the user is logged in.
            MyPlaylistScreenTransition.GoToPodcastGenius -> viewModel.onPlayAllClicked(viewModel.audios.orEmpty())
            MyPlaylistScreenTransition.GoToNotificationList -> findNavController().navigate(R.id.action_myPlaylist_to_myAlerts)
            MyPlaylistScreenTransition.GoToUserProfile -> findNavController().navigate(R.id.action_myPlaylist_to_editProfile)
            is MyPlaylistAction.ShowAudioContextualDialog -> {
                // Three rows in fixed order: add, download, share. Only the download row depends
                // on the audio: when isDownloaded is true it shows the remove text and activated
                // is true, which the private helper below stores as isButton. Every row gets
                // position 0.
                val options = arrayListOf(
                    ContextualItem(
                        iconRes = R.drawable.ic_playlistadd,
                        contentString = resources.getString(R.string.button_add),
                        entryType = ContextualDialogTransition.ItemType.SAVE,
                        typeElement = "audio",
                        activated = true,
                        0
                    ),
                    ContextualItem(
                        iconRes = R.drawable.ic_download,
                        contentString =
                        if (transition.isDownloaded) requireContext().getString(R.string.button_remove)
                        else requireContext().getString(R.string.button_download),
                        entryType = ContextualDialogTransition.ItemType.DOWNLOAD,
                        typeElement = "audio",
                        activated = transition.isDownloaded,
                        0
                    ),
                    ContextualItem(
                        iconRes = R.drawable.ic_share,
                        contentString = requireContext().getString(R.string.share),
                        entryType = ContextualDialogTransition.ItemType.SHARE,
                        typeElement = "audio",
                        activated = false,
                        0
                    )
                )

                val entry = transition.audio.toContextualDialogEntry(options)

                // listener is this fragment, so the dialog's Listener callbacks, such as
                // onItemActivationToggled and onShareClicked, are delivered here.
                showDialog(ContextualDialogTransition().apply {
                    putArgument("args", entry, this)
                    listener = this@MyPlaylistFragment
                }, "contextual")
            }

            is MyPlaylistAction.DowloadAudio -> {
                val audio = transition.audio
                // Comparing with true makes a null isDownloaded count as not downloaded, which
                // starts a download.
                if (audio.isDownloaded != true) {
                    val entry = audio.toContextualDialogEntry(emptyList())
                    viewModel.downloadAudioUseCase.execute(entry.toDomain())
                } else {
                    val entry = audio.toContextualDialogEntry(emptyList())
                    val entity = entry.toDomain()
                    // The same delete path as onItemActivationToggled, with
                    // onDownloadedAudioDeleted run as the completion callback.
                    viewModel.deleteDownloadedAudioUseCase.execute(entity) { viewModel.onDownloadedAudioDeleted(entity) }
                }
            }
            MyPlaylistAction.ShowConfirmLoginDialog -> {
                // Built through the private GeneralDialog helper at the end of this file, with
                // showClose false and an empty tag.
                showDialog(
                    GeneralDialog(
                        dialogTitle = getString(R.string.dialog_login_title),
                        dialogInfo = getString(R.string.dialog_play_login_description),
                        firstOption = getString(R.string.dialog_login_first_option),
                        secondOption = getString(R.string.dialog_playlog_second_option),
                        false
                    ), "")
            }
            is MyPlaylistAction.UpdateAudioLength -> {
                // Redraws only the row at audioPosition, with the audio as the change payload,
                // instead of resubmitting the whole list.
                playlistAudioAdapter?.notifyItemChanged(transition.audioPosition, transition.audio)
            }
            is MyPlaylistAction.DeleteDowloadedAudio -> {
                // Handled exactly like UpdateAudioLength: a single-row notify with the audio as
                // the payload.
                playlistAudioAdapter?.notifyItemChanged(transition.audioPosition, transition.audio)
            }
        }
    }

    // "Log in" closes the prompt and goes to the log-in or registration choice.
    override fun onDialogConfirmed(dialog: GeneralDialog) {
        dialog.dismiss()
        // requireView() throws IllegalStateException if the fragment has no view at this point.
        ClickDispatcher(this, 0).onClick(requireView())
    }

    // "Not now" (and the close button) closes the log-in prompt.
    override fun onDialogDismissed(dialog: GeneralDialog) {
        dialog.dismiss()
    }

    override fun onSecondButton() {
        Toast.makeText(context,"Permissions rejected", Toast.LENGTH_SHORT).show()
    }

    override fun onSecondOption() {
        // contentId and contentType are fixed vals, so every call opens the same content.
        openContent(fragment = this@MyPlaylistFragment, id = contentId, type = contentType)
    }



    // Only records analytics: the share label, the entry's title (as both name and action), id,
    // duration and typeElement go to trackContextualAction. textShare is not passed on.
    override fun onShareClicked(entry: ContextualDialogViewEntry, textShare: String) {
        viewModel.trackContextualAction(
            sport = resources.getString(R.string.share),
            name = entry.title,
            theme = entry.id,
            action = entry.title,
            share = true,
            updown = entry.duration,
            epId = entry.typeElement,
            provider = "no tenemos esa información"
        )
    }

    // The same tracking call as onShareClicked, except that the first argument is the info_message
    // string; share is still true.
    override fun onShareInfoRequested(entry: ContextualDialogViewEntry, textInfo: String) {
        viewModel.trackContextualAction(
            sport = resources.getString(R.string.info_message),
            name = entry.title,
            theme = entry.id,
            action = entry.title,
            share = true,
            updown = entry.duration,
            epId = entry.typeElement,
            provider = "no tenemos esa información"
        )
    }

    // Wraps the entry's sectionId in ProgramEntry.Program, stores it under "entryArg" and
    // navigates along action_a.
    override fun onProgramClicked(item: ContextualDialogViewEntry) {
        val navController = findNavController()
        val program = ProgramEntry.Program(item.sectionId)
        val bundle = Bundle()
        // The check is made on ProgramEntry, not on Program. Parcelable is tried first, so a type
        // implementing both interfaces is stored as Parcelable; if ProgramEntry implements
        // neither, the method throws before any navigation.
        if (Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
            bundle.putParcelable("entryArg", program as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                throw UnsupportedOperationException(
                    ProgramEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", program as Serializable)
        }
        navController.navigate(R.id.action_a, bundle)
    }

    override fun onItemLongClicked(entry: ContextualDialogViewEntry) {}
    override fun onItemSelected(entry: ContextualDialogViewEntry) {}
    override fun onItemClicked(entry: ContextualDialogViewEntry) {}
    // Returning false means this listener never takes over the gesture, so RecyclerView keeps
    // handling it and onTouchEvent below is not called.
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            // Asking on each ACTION_DOWN covers the rest of that gesture, so moves inside the list
            // are not intercepted by an enclosing parent.
            rv.getParent().requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // Do nothing
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Do nothing
    }

    override fun onDragStarted() {
        TODO("Not yet implemented")
    }

    override fun onPositionChanged(position: Int) {
    }

    /** The create-playlist button: a user who is not logged in is asked to log in first. */
    private fun checkIsUserLoggedIn(register: Boolean) = viewModel.doIfUserIsLoggedIn { }

    // Detaches this fragment from the RecyclerView it registered with in initView. This runs
    // before super.onDestroyView(), so the binding is read before the base class's own teardown.
    override fun onDestroyView() {
        binding?.playlistRecyclerView?.removeOnItemTouchListener(this)
        super.onDestroyView()
    }

}

/** The screen's name for ButtonPlay.applyStyle (icon size in dp and colour). */
fun ButtonPlay.configure(widthDp: Int, heightDp: Int, colorRes: Int) = applyStyle(widthDp, heightDp, colorRes)

/** A row of the audio's options under the names this screen gives its parts. */
private fun ContextualItem(iconRes: Int, contentString: String, entryType: ContextualDialogTransition.ContextualAction, typeElement: String, activated: Boolean, position: Int) =
    ContextualItem(icon = iconRes, title = contentString, entityType = entryType, typeElement = typeElement, isButton = activated, position = position)

/** The log-in prompt under the names this screen gives its texts: title, description, the two options. */
private fun GeneralDialog(dialogTitle: String, dialogInfo: String, firstOption: String, secondOption: String, showClose: Boolean) =
    GeneralDialog(title = dialogTitle, message = dialogInfo, positiveText = firstOption, negativeText = secondOption, showClose = showClose)
