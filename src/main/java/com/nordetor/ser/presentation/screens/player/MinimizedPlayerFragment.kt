/*
 * Shows the compact player bar and passes its taps and seek gestures to MinimizedPlayerViewModel,
 * then redraws itself from the states and effects that come back. onStart subscribes to the view
 * model's data and player streams, and onStop undoes both, so updates arrive only while the
 * fragment is started. The seeking flag links the seek bar callbacks to Progress rendering, so
 * playback progress never moves the thumb while the user drags it. A Maximized effect is reported
 * to analytics and then forwarded to the host activity through the TransitionListener captured in
 * onAttach.
 */
package com.nordetor.ser.presentation.screens.player

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.player2.trackPlayerMaximized
import app.presentation.register.BaseFragment
import androidx.lifecycle.lifecycleScope
import countdown.CountdownDialog
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import player.manager.CountdownAction as CountdownRequests
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.nordetor.ser.R
import com.nordetor.ser.databinding.MinimizedPlayerLayoutBinding
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeActivity

/**
 * Fragment that shows the [MinimizedPlayerState].
 *
 * Note: Uses [MinimizedPlayerViewModel] as the source of information.
 */
class MinimizedPlayerFragment : BaseFragment<MinimizedPlayerState, MinimizedPlayerEffect, MinimizedPlayerLayoutBinding>(), SeekBar.OnSeekBarChangeListener {

    /**
     * Implemented by the host activity, which onAttach picks up, so it learns when the maximize
     * effect has been handled.
     */
    interface TransitionListener {
        fun onTransitionFinished(fragment: MinimizedPlayerFragment)
    }

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while it is set, Progress states
     * are dropped so the thumb does not jump under the user's finger.
     */
    private var seeking: Boolean = false

    /**
     * Stays null when the host does not implement TransitionListener, and the maximize
     * notification is then skipped.
     */
    private var listener: TransitionListener? = null

    override val viewModel: MinimizedPlayerViewModel by viewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MinimizedPlayerLayoutBinding =
        MinimizedPlayerLayoutBinding::inflate

    /**
     * Dismissed shows the error banner only when the host is a HomeActivity; any other host gets
     * no feedback.
     */
    override fun onTransition(transition: MinimizedPlayerEffect) {
        when (transition) {
            is MinimizedPlayerEffect.Dismissed -> (activity as? HomeActivity)?.showTopMessage(
                R.color.error,
                "Error inesperado, inténtelo de nuevo más tarde.",
            )
            is MinimizedPlayerEffect.Maximized -> {
                // The reported player source depends on whether playback runs through the Triton SDK.
                if (viewModel.isTritonPlayer) {
                    viewModel.analyticsManager.trackPlayerMaximized("triton_sdk", transition.title, transition.duration)
                } else {
                    viewModel.analyticsManager.trackPlayerMaximized("android_player", transition.title, transition.duration)
                }
                // Runs after the analytics call, so the host is told only once the maximize has
                // been tracked.
                listener?.onTransitionFinished(this)
            }
        }
    }

    /**
     * Attaches the [listener] callback of the Activity that holds this fragment.
     *
     * @param context The host activity context.
     * @see [androidx.fragment.app.Fragment.onAttach].
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The safe cast yields null instead of throwing for hosts that do not implement the
        // interface.
        listener = context as? TransitionListener
    }

    /**
     * Dettaches the [listener] when this fragment is dettached.
     * @see [androidx.fragment.app.Fragment.onDetach].
     */
    override fun onDetach() {
        super.onDetach()
        // Clearing it drops the reference to the detached activity.
        listener = null
    }

    override fun onStart() {
        super.onStart()

        // Subscribing in every onStart, paired with the teardown in onStop, means the streams are
        // resubscribed each time the fragment becomes visible again.
        viewModel.observeData.apply {
            observe(viewModel::onDataChanged)
        }
        viewModel.observePlay.apply {
            onNext(viewModel::onPlayerEvent, viewModel::onPlayerError)
        }
    }

    /**
     * Intermediate drag positions are ignored; the seek is issued once, when the touch ends.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = Unit

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        this.seeking = true
    }

    override fun onStopTrackingTouch(seekbar: SeekBar?) {
        // Seeks to the thumb's final position on release. A null seek bar skips the seek but still
        // clears the flag.
        seekbar?.progress?.let {
            viewModel.seekController.seekTo(it)
        }
        this.seeking = false
    }

    override fun onStop() {
        super.onStop()
        // Reverses both subscriptions made in onStart.
        viewModel.observePlay.apply {
            unsubscribe()
        }

        viewModel.observeData.apply {
            job?.cancel(null)
        }
    }

    override fun initView() {
        // Alpha 100 of 255 dims the next button's background to roughly 40%.
        binding?.playerNext?.background?.alpha = 100

        binding?.apply {
            // A tap anywhere on the bar that a child button does not consume maximizes the player.
            this@MinimizedPlayerFragment.view?.setOnClickListener { viewModel.onMaximizeClicked() }
            playerPlayPause.setOnClickListener { viewModel.onPlayClicked() }
            playerPause.setOnClickListener { viewModel.onPauseClicked() }
            playerNext.setOnClickListener { viewModel.onNextClicked() }
            playerPrevious.setOnClickListener { viewModel.onPreviousClicked() }
            playerSeekbar.setOnSeekBarChangeListener(this@MinimizedPlayerFragment)
        }
        // The player manager's autoplay countdown requests open the countdown over the player.
        viewLifecycleOwner.lifecycleScope.launch {
            CountdownRequests.requests.collect { CountdownDialog().show(childFragmentManager, "countdown_dialog") }
        }
    }

    /**
     * Each state updates only its own views; every other view keeps what an earlier state set.
     */
    override fun renderState(state: MinimizedPlayerState) {
        when (state) {
            is MinimizedPlayerState.SetPlayerInfo -> {
                binding?.apply {
                    playerNameTv.text = state.programName
                    playerNameTv.isSelected = true
                    presenterNameTv.text = state.presenterName
                    // Offline mode always hides the secondary action. Otherwise live streams
                    // (isDirect true) hide it and on-demand content shows it.
                    if (activity is OfflineModeActivity) {
                        playerSecondaryAction.visibility = View.GONE
                    } else {
                        when (state.isDirect) {
                            true -> playerSecondaryAction.visibility = View.GONE
                            false -> playerSecondaryAction.visibility = View.VISIBLE
                        }
                    }
                }

                // "-1" leaves the seek bar maximum unchanged; "3600" sets it to 3600.
                if (state.duration != "-1") {
                    binding?.playerSeekbar?.max = state.duration.toInt()
                }
            }
            is MinimizedPlayerState.PlayState -> binding?.apply {
                // Swaps the play button for the pause button and hides the spinner; the position
                // is not used here.
                playerPlayPause.visibility = View.INVISIBLE
                playerPause.visibility = View.VISIBLE
                pbLoading.visibility = View.INVISIBLE
            }
            is MinimizedPlayerState.PauseState -> binding?.apply {
                playerPlayPause.visibility = View.VISIBLE
                playerPause.visibility = View.INVISIBLE
                pbLoading.visibility = View.INVISIBLE
            }
            is MinimizedPlayerState.ConnectingState -> binding?.apply {
                // Only shows the spinner; the play and pause buttons keep whatever the previous
                // state set.
                pbLoading.visibility = View.VISIBLE
            }
            is MinimizedPlayerState.Progress -> state.value.toInt().let { progress ->
                when {
                    seeking -> Unit
                    else -> binding?.playerSeekbar?.progress = progress
                }
            }
            is MinimizedPlayerState.ProgressLive -> binding?.apply {
                // Live progress sets both bounds every time and ignores the seeking flag.
                playerSeekbar.max = state.max.toInt()
                playerSeekbar.progress = state.current.toInt()
            }
        }
    }
}
