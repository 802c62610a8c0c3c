/*
 * Runs a car-mode player screen that sends button taps and seek-bar drags to PlayerViewModel and
 * draws the PlayerState updates it gets back into the cover, titles, loader and seek bar. The view
 * model's metadata and state observers run only between onStart and onStop. onStop also tells
 * HomeActivity's view model that car mode has stopped. isSeeking links the touch callbacks to
 * renderState, so playback progress does not move the bar while the user drags it. A Success
 * transition leaves the screen, and the dialog callbacks send PlayerNavigation events.
 */
package com.nordetor.ser.presentation.screens.carMode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import coil.load
import com.nordetor.ser.databinding.PlayerCarModeLayoutBinding
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.home.HomeTransition
import com.nordetor.ser.presentation.screens.player.PlayerNavigation
import com.nordetor.ser.presentation.screens.player.PlayerState
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import app.presentation.register.BaseFragment
import app.home.audio.send
import app.dialog.GeneralDialog
import app.presentation.register.ScreenTransition
import org.koin.androidx.viewmodel.ext.android.viewModel
import share.ShareHelper
import kotlinx.coroutines.cancel

class PlayerCardModeFragment :
    BaseFragment<PlayerState, ScreenTransition.Success, PlayerCarModeLayoutBinding>(),
    SeekBar.OnSeekBarChangeListener, GeneralDialog.NotificationsPromptListener {

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while it is true, Progress states
     * leave the bar alone so it does not jump under the user's finger.
     */
    private var isSeeking = false

    override val viewModel by viewModel<PlayerViewModel>()

    private val shareTitle = ""
    private val shareText = ""

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PlayerCarModeLayoutBinding =
        PlayerCarModeLayoutBinding::inflate

    override fun initView() {
        binding?.apply {
            playBtn.setOnClickListener { viewModel.play() }
            pauseBtn.setOnClickListener { viewModel.pause() }
            closeIv.setOnClickListener { viewModel.close() }
            // The fragment listens itself; onProgressChanged is empty, so only touch start and
            // release have an effect.
            radioLiveSeek.setOnSeekBarChangeListener(this@PlayerCardModeFragment)

        }
        // Hide the seek bar thumb
        binding?.radioLiveSeek?.thumb?.mutate()?.alpha = 0
        updateHomeActivityState()
    }

    override fun onStart() {
        super.onStart()
        val playerViewModel = viewModel
        // Subscribed here and released in onStop, so each return to the screen subscribes again.
        playerViewModel.metadataObserver.observe(playerViewModel::onMetadataChanged)
        // The state observer takes two handlers: one for playback state and one for playback
        // errors.
        playerViewModel.stateObserver.observe(
            playerViewModel::onPlaybackStateChanged,
            playerViewModel::onPlaybackError
        )
    }

    override fun renderState(state: PlayerState) {
        when (state) {
            is PlayerState.SetPlayerInfo -> {
                binding?.apply {
                    coverIv.load(state.imageUrl)
                    titleTv.apply {
                        text = state.station
                        isSelected = true
                    }
                    descriptionTv.apply {
                        text = state.descriptionEpisode
                        isSelected = true
                    }
                    // The same image URL feeds both the cover and the blurred background.
                    blurImage.load(state.imageUrl)
                }
            }

            is PlayerState.PlayState -> {
                binding?.apply {
                    // INVISIBLE rather than GONE keeps the buttons' layout space, so swapping play
                    // and pause does not shift the layout.
                    playBtn.visibility = View.INVISIBLE
                    pauseBtn.visibility = View.VISIBLE
                    loader.visibility = View.INVISIBLE
                    updateHomeActivityState()
                }
            }
            is PlayerState.PauseState -> {
                binding?.apply {
                    playBtn.visibility = View.VISIBLE
                    pauseBtn.visibility = View.INVISIBLE
                    loader.visibility = View.INVISIBLE
                    updateHomeActivityState()
                }
            }
            is PlayerState.ConnectingState -> {
                binding?.apply {
                    // Only the loader is shown; the play and pause buttons keep whatever
                    // visibility they last had.
                    loader.visibility = View.VISIBLE
                }
                updateHomeActivityState()
            }
            is PlayerState.Progress -> {
                // A drag in progress wins over playback position; the value is only applied after
                // conversion to Int.
                if (!isSeeking) {
                    val progress = state.currentPosition.toInt()
                    binding?.radioLiveSeek?.progress = progress
                }

                updateHomeActivityState()
            }
            is PlayerState.ProgressLive -> {
                binding?.apply {
                    // Max is set before progress because a SeekBar clamps progress to its current
                    // max: with an old max of 100, setting progress 250 first would give 100 and
                    // stay 100 after max becomes 300.
                    radioLiveSeek.max = state.maxPosition.toInt()
                    radioLiveSeek.progress = state.currentPosition.toInt()
                }
            }
            else -> {}
        }
    }

    override fun onContent(transition: ScreenTransition.Success) {
        when (transition) {
            is ScreenTransition.Success -> {
                // Any Success transition pops this screen off the navigation stack.
                findNavController().navigateUp()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val playerViewModel = viewModel
        // Metadata is stopped by cancelling its job, state by stop(); the cast then requires the
        // host to be HomeActivity.
        playerViewModel.metadataObserver.job?.cancel(null)
        playerViewModel.stateObserver.stop()
        (activity as HomeActivity).viewModel.onCarModeStopped()
    }

    override fun onPrimaryClick(dialog: GeneralDialog) {
        val events = viewModel.events
        // Settings is requested before the dialog is dismissed.
        events.send(PlayerNavigation.OpenSettings)
        events.send(PlayerNavigation.DismissDialog)
    }

    override fun onSecondaryClick(dialog: GeneralDialog) {
        viewModel.events.send(PlayerNavigation.DismissDialog)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        isSeeking = true
    }

    /**
     * The seek is sent only on release, using the bar's final progress in the same units as the
     * max set by ProgressLive.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            val progress = seekBar.progress
            viewModel.seekHandler.seekTo(progress)
        }

        // Cleared even when seekBar is null, so later Progress states move the bar again.
        isSeeking = false
    }

    override fun onSecondOption() {
        // Shares using this fragment and the shareTitle and shareText fields.
        ShareHelper.share(this, shareTitle, shareText)
    }

    override fun onSecondButton() {
        Toast.makeText(
            context,
            "Permissions rejected",
            Toast.LENGTH_SHORT
        ).show()
    }
    /**
     * Called at init and on play, pause, connecting and progress states; each call collapses the
     * home player and shows the bottom bar, and both casts require a HomeActivity host.
     */
    private fun updateHomeActivityState() {
        (activity as HomeActivity).viewModel.events.value = HomeTransition.CollapsePlayer
        (activity as HomeActivity).showBottombar()
    }
}
