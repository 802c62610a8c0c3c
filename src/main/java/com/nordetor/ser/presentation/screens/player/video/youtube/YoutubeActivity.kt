/*
 * Plays one YouTube video with an ad and reports ad and video events to analytics. The launcher
 * puts a YoutubeEntry into the intent. initView reads it and, for a blank id, shows an error
 * dialog that closes the screen; otherwise it stores id and title in the view model and asks for
 * the ad address. That callback emits an AdUnitState transition, which applyTransition turns into
 * a load of the player view. The player view then calls onPlayerEvent, which keeps the start flag,
 * duration, current time and ad name in the view model so that later events can report them.
 */
package com.nordetor.ser.presentation.screens.player.video.youtube

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.WindowManager
import app.presentation.register.BaseScreenActivity
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.nordetor.ser.R
import com.nordetor.ser.databinding.ActivityYoutubeBinding
import listener.PlayerEventListener
import models.PlayerEvent
import models.PlayerType
import org.koin.androidx.viewmodel.ext.android.viewModel

class YoutubeActivity : BaseScreenActivity<YoutubeViewState, YoutubeTransition, ActivityYoutubeBinding>(), PlayerEventListener {

    override val viewModel: YoutubeViewModel by viewModel()
    override val navigationVisible = true
    override val bindingInflater: (LayoutInflater) -> ActivityYoutubeBinding = ActivityYoutubeBinding::inflate

    override fun onPlayerEvent(event: PlayerEvent) {
        when (event) {
            is PlayerEvent.AdStarted -> {
                // Stored so that the AdEnded branch can report the name, since that branch does
                // not read it from its own event.
                viewModel.adName = event.adName
                viewModel.analytics.trackAdStart("player_youtube", event.adName, "", "video_youtube")
            }

            is PlayerEvent.AdEnded -> {
                viewModel.analytics.trackAdEnd("player_youtube", viewModel.adName, "", "video_youtube")
            }

            is PlayerEvent.Restarted -> {
                // Clearing the flag makes the next Progress event log a new video start.
                viewModel.hasLoggedStart = false
            }

            is PlayerEvent.Progress -> {
                // Only the first Progress after launch or a restart logs the start, using the
                // duration that event reports; every Progress updates the current time.
                if (!viewModel.hasLoggedStart) {
                    viewModel.hasLoggedStart = true
                    viewModel.apply {
                        duration = event.duration
                        analytics.trackVideoStart(
                            videoId,
                            videoTitle,
                            duration.toString(),
                            playerSource
                        )
                    }
                }
                viewModel.currentTime = event.currentTime
            }

            is PlayerEvent.Paused -> {
                viewModel.apply {
                    // Reports the time from the last Progress event, so a pause before any
                    // progress sends "0.0".
                    analytics.trackVideoPause(
                        videoId,
                        videoTitle,
                        duration.toString(),
                        playerSource,
                        currentTime.toString()
                    )
                }
            }

            is PlayerEvent.Ended -> {
                viewModel.apply {
                    analytics.trackVideoEnd(
                        videoId,
                        videoTitle,
                        duration.toString(),
                        playerSource,
                        currentTime.toString()
                    )
                }
            }

            else -> {}
        }
    }


    override fun initView() {
        // Keeps the display on while the video plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Registered before any load so that the player's events reach onPlayerEvent.
        binding.playerView.setEventListener(this)

        val entry: YoutubeEntry =
            intent.extras?.getParcelable(YoutubeLauncher.ENTRY_KEY) ?: YoutubeEntry()
        val videoId = entry.id
        if (videoId.isBlank()) {
            val errorMessage = getString(R.string.youtubeErrorFormat)
            // Dismissing the dialog, by its button or otherwise, finishes the activity.
            AlertDialog.Builder(this).setTitle(getString(R.string.youtubeError))
                .setMessage(errorMessage)
                .setPositiveButton(getString(R.string.generalAllowButton), DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .setOnDismissListener { finish() }
                .show()
        } else {
            viewModel.apply {
                val videoTitle = entry.title
                this.videoTitle = videoTitle
                this.videoId = videoId

                // The ad address goes through the view model's events, so the player is loaded in
                // applyTransition rather than here.
                observeVideoAd.execute { vastUrl ->
                    transitionTo(YoutubeTransition.AdUnitState(videoId, vastUrl))
                }

                // The screen renders no state, so the favourite station is only observed.
                observeFavorite.execute({}, {})
            }
        }

    }

    override fun renderState(state: YoutubeViewState) {
    }

    /**
     * YoutubeTransition has a single subclass, so this when needs no else branch.
     */
    override fun applyTransition(transition: YoutubeTransition) = when (transition) {
        is YoutubeTransition.AdUnitState -> {
            binding.run {
                // The player view gets the ad tag together with the video id and is told to play
                // it as YouTube.
                playerView.load(
                    vastUrl = transition.vastUrl,
                    videoId = transition.videoId,
                    playerType = PlayerType.YOUTUBE
                )
            }
        }
    }

    override fun onAdsLoaderReady(adsPlayer: MediaPlayer, adsLoader: AdsLoader) {
    }

    companion object YoutubeLauncher {

        /**
         * Private, so code outside the activity can pass an entry only through start.
         */
        private const val ENTRY_KEY = "entry"
        const val defaultCode = 0

        fun start(context: Context, entry: YoutubeEntry) {
            val intent = Intent(context, YoutubeActivity::class.java).apply {
                putExtra(ENTRY_KEY, entry)
            }
            context.startActivity(intent)
        }
    }
}
