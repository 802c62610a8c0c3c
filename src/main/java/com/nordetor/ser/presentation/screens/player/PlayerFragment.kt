/*
 * Binds the maximized player's views to PlayerViewModel. Clicks call the view model, PlayerState
 * updates arrive in renderState and set visibilities, texts and the seek bar, and PlayerNavigation
 * events in onContent open share, YouTube or video screens or ask the host to collapse. The view
 * model follows the player only between onStart and onStop, and the host is reached through
 * Listener only while attached. The view model's isSeeking flag is true from touch to release, and
 * the seek is sent once, on release.
 */
package com.nordetor.ser.presentation.screens.player

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import app.alarm3.AlarmDialogFragment
import app.home.audio.FragmentClickRouter
import app.binding.PlayerFragmentBinding
import app.presentation.register.BaseFragment
import app.presentation.register.ScreenTransition
import app.ui.actions.ViewClickListener
import coil.load
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerActivity
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The maximized player, shown in the expanded player sheet (PlayerView adds it under the tag
 * "max_player_fragment"): cover, title, seek bar, play/pause, next/previous, speed, share and
 * collapse. The host collapses the sheet when asked through [Listener].
 */
class PlayerFragment : BaseFragment<PlayerState, ScreenTransition.Success, PlayerFragmentBinding>(),
    SeekBar.OnSeekBarChangeListener, AlarmDialogFragment.DismissListener {

    /**
     * Implemented by the hosting activity; PlayerNavigation.Dismiss calls onNavigationRequested to
     * ask it to collapse the sheet.
     */
    interface Listener {
        fun onNavigationRequested(fragment: PlayerFragment)
    }

    /**
     * Null when the host does not implement Listener, or after detach; Dismiss then does nothing.
     */
    private var listener: Listener? = null

    override val viewModel: PlayerViewModel by viewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PlayerFragmentBinding =
        PlayerFragmentBinding::inflate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null rather than throwing when the host lacks Listener.
        listener = context as? Listener
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach so the fragment keeps no reference to its old activity.
        listener = null
    }

    /** The player is followed only while the fragment is started. */
    override fun onStart() {
        super.onStart()
        viewModel.startObserving()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopObserving()
    }

    override fun initView() {
        binding?.apply {
            playerCollapse.setOnClickListener { viewModel.close() }
            playerShare.setOnClickListener { viewModel.onShareClicked() }
            // Play and pause are two buttons; PlayState and PauseState swap which one is visible.
            playerPlayPause.setOnClickListener { viewModel.play() }
            playerPause.setOnClickListener { viewModel.pause() }
            playerNext.setOnClickListener { viewModel.onNextClicked() }
            playerPrevious.setOnClickListener { viewModel.onPreviousClicked() }
            playerSpeed.setOnClickListener { viewModel.onSpeedClicked() }
            // Shows "1.0x" until the first SpeedState arrives.
            playerSpeed.text = speedText(1.0f)
            playerSeekbar.setOnSeekBarChangeListener(this@PlayerFragment)
            // Goes back 15 seconds (ViewClickListener kind 6).
            playerRewind.setOnClickListener(ViewClickListener(this@PlayerFragment, 6))
            // The sleep timer opens over the player, which hears when its timer is cancelled.
            playerAlarm.setOnClickListener {
                val item = ContextualItem(R.drawable.ic_alarm, getString(R.string.automatic_shutdown),
                    ContextualDialogTransition.ContextualAction.SAVE, "audio", false, 0)
                // The "alarm_dialog" tag is how onDismiss finds this dialog again.
                AlarmDialogFragment(item).also { it.localListener = this@PlayerFragment }.show(childFragmentManager, "alarm_dialog")
            }
            // Opens the video of what plays (FragmentClickRouter kind 7).
            playerVideo.setOnClickListener(FragmentClickRouter(this@PlayerFragment, 7))
            // Works only under HomeActivity; in any other host the click does nothing.
            playerCar.setOnClickListener { (activity as? HomeActivity)?.navController?.navigate(R.id.playerCardModeFragment) }
        }
    }

    /** The sleep timer was cancelled: its dialog closes. */
    override fun onDismiss() {
        (childFragmentManager.findFragmentByTag("alarm_dialog") as? DialogFragment)?.dismiss()
    }

    override fun renderState(state: PlayerState) {
        // State that arrives after the view is destroyed is dropped.
        val binding = binding ?: return
        when (state) {
            is PlayerState.SetPlayerInfo -> {
                binding.playerTitle.text = state.station
                // A TextView only scrolls a marquee while selected.
                binding.playerTitle.isSelected = true
                binding.playerArtist.text = state.descriptionEpisode
                // An empty url keeps the previous cover instead of clearing it.
                if (state.imageUrl.isNotEmpty()) binding.playerCover.load(state.imageUrl)
                // A live stream cannot be sought or sped up.
                binding.playerSeekbar.visibility = if (state.isLive) View.INVISIBLE else View.VISIBLE
                binding.playerSpeed.visibility = if (state.isLive) View.GONE else View.VISIBLE
                // Rewind copies the speed button's visibility, so it is GONE for live streams as
                // well.
                binding.playerRewind.visibility = binding.playerSpeed.visibility
                // duration is text: "1800" sets max to 1800, while "", "abc" or "0" leave the
                // previous max. A Long above Int.MAX_VALUE wraps in toInt.
                state.duration.toLongOrNull()?.takeIf { it > 0 }?.let { binding.playerSeekbar.max = it.toInt() }
            }
            is PlayerState.PlayState -> {
                // Playing shows the pause button and hides the spinner that ConnectingState
                // showed.
                binding.playerPlayPause.visibility = View.INVISIBLE
                binding.playerPause.visibility = View.VISIBLE
                binding.pbLoading.visibility = View.INVISIBLE
            }
            is PlayerState.PauseState -> {
                binding.playerPlayPause.visibility = View.VISIBLE
                binding.playerPause.visibility = View.INVISIBLE
                binding.pbLoading.visibility = View.INVISIBLE
            }
            is PlayerState.ConnectingState -> binding.pbLoading.visibility = View.VISIBLE
            is PlayerState.Progress -> binding.playerSeekbar.progress = state.position.toInt()
            is PlayerState.ProgressLive -> {
                // Max is set before progress because SeekBar clamps progress to the current max,
                // and a live window's max changes with every update.
                binding.playerSeekbar.max = state.maxPosition.toInt()
                binding.playerSeekbar.progress = state.currentPosition.toInt()
            }
            is PlayerState.SpeedState -> binding.playerSpeed.text = speedText(state.speed)
            is PlayerState.AlarmState -> Unit
        }
    }

    override fun onContent(transition: ScreenTransition.Success) {
        when (transition) {
            is PlayerNavigation.Dismiss -> listener?.onNavigationRequested(this)
            is PlayerNavigation.ShareItem -> {
                val item = transition.item
                // Empty parts are left out: title "News" with artist "" gives "News", and with
                // artist "Host" gives "News - Host".
                val text = listOf(item.title, item.artist).filter { it.isNotEmpty() }.joinToString(" - ")
                val share = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, text)
                }
                // A null chooser title leaves the system's default title.
                startActivity(Intent.createChooser(share, null))
            }
            is PlayerNavigation.GoToYoutube -> transition.youtubeEntry?.let { YoutubeActivity.start(requireContext(), it) }
            is PlayerNavigation.GoToEntity -> transition.entity?.let { VideoPlayerActivity.start(requireContext(), it) }
            else -> Unit
        }
    }

    /**
     * Progress is not sent while the thumb moves; only the release seeks.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = Unit

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Set at the start of the drag, so the flag is up the whole time the thumb moves.
        viewModel.isSeeking = true
    }

    /** Seeks once, to the thumb position on release. */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Sends the thumb value back as a Long, the reverse of Progress's position.toInt().
        seekBar?.progress?.let { viewModel.seekTo(it.toLong()) }
        // Cleared only after seekTo, so the flag is still up when the seek is requested.
        viewModel.isSeeking = false
    }

    /**
     * For example, 1.5f gives "1.5x" and 1.0f gives "1.0x".
     */
    private fun speedText(speed: Float) = "${speed}x"
}

/** The player sheet's name for the full player (PlayerView adds it as the maximized player). */
typealias MaximizedPlayerFragment = PlayerFragment

/** The screen's view model, as the shared click listeners (app.ui.actions.ViewClickListener) ask for it. */
fun PlayerFragment.getViewModel(): PlayerViewModel = viewModel
