/*
 * Drives one video screen: it wires the player controls to VideoPlayerViewModel and reacts to its
 * states and transitions. On the first start it emits a Ready action, and each Ready handled in
 * onContent releases the old tracker and loads the current video, ad URL and cover into the player
 * view. When the player reports its media player and ads loader, the consent SDK's readiness
 * triggers loadTrackingDetail, and a Detail state builds a VideoTracker around both. Player events
 * feed analytics, the seek bar and the play/pause icon, while a delayed runnable hides the
 * controls four seconds after the last interaction during playback.
 */
package com.nordetor.ser.presentation.screens.player.video.player

import android.media.MediaPlayer
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.SeekBar
import androidx.core.content.res.ResourcesCompat
import app.presentation.register.BaseFragment
import app.presentation.register.ScreenTransition
import app.time.DurationFormat
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.R
import com.nordetor.ser.databinding.PlayerVideoLayoutBinding
import com.nordetor.videoplayers.views.AdvancedVideoPlayer
import io.didomi.sdk.Didomi
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import share.ShareHelper
import playerevent.MediaSource
import playerevent.PlayerEvent
import playerlistener.PlayerEventListener
import playerweb.JavascriptResultCallback
import tracking.TrackingOptions
import tracking.VideoTracker
import trackingadapter.MediaPlayerTrackingAdapter
import trackingadapter.TrackingAdapter
import trackingads.AdsTrackingAdapter
import trackinglog.TrackingLog
import videoplayer.VideoPlayerHolder

class VideoPlayerFragment : BaseFragment<BaseState, ScreenTransition.Success, PlayerVideoLayoutBinding>(), PlayerEventListener,
    SeekBar.OnSeekBarChangeListener {
    /**
     * Resolved lazily with the entry in VideoPlayerHolder as its parameter, so the holder must be
     * set before the view model is first touched.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<VideoPlayerViewModel>(parameters = { parametersOf(VideoPlayerHolder.entry) })
    }
    /**
     * Hides the controls only while playing; if playback has stopped by the time the delay ends,
     * they stay visible.
     */
    private val hideControlsRunnable = Runnable {
        if (isPlaying) {
            setControlsVisible(false)
        }
    }


    override val viewModel: VideoPlayerViewModel by viewModelLazy
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PlayerVideoLayoutBinding =
        PlayerVideoLayoutBinding::inflate

    /**
     * Replaced when a Ready action asks for a rebuild, so every call goes to whichever instance is
     * current.
     */
    private var player: AdvancedVideoPlayer? = null
    /**
     * Non-null only from a Detail state until the next releasePlaybackController call.
     */
    private var playbackController: VideoTracker? = null

    /**
     * Set in onPlayersReady; the Detail branch of renderState requires it to be non-null.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var adsLoader: AdsLoader? = null

    /**
     * True while the user drags the seek bar, so that progress updates leave the thumb alone.
     */
    private var isSeeking: Boolean = false
    /**
     * Follows the Paused, Resumed and Complete events; it decides what the play/pause button asks
     * for and whether the controls auto-hide.
     */
    private var isPlaying: Boolean = false

    override fun initView() {
        showControls()

        binding?.apply {
            seekbar.setOnSeekBarChangeListener(this@VideoPlayerFragment)

            player = videoPlayer.apply {
                setEventListener(this@VideoPlayerFragment)
            }

            back.setOnClickListener {
                requireActivity().finish()
            }

            // A tap on the root view shows the controls again and restarts the hide delay.
            view?.setOnClickListener {
                showControls()
            }

            // The view model decides; the player is only paused or resumed through the
            // playbackRequests observer below.
            playPause.setOnClickListener {
                if (isPlaying) viewModel.pausePlay()
                else viewModel.resumePlay()
            }

            previous.setOnClickListener {
                // Offsets are relative to the current video: -1 steps back and 1 steps forward.
                viewModel.moveByOffset(-1)
            }

            share.setOnClickListener {
                viewModel.shareCurrentVideo()
            }

            next.setOnClickListener {
                viewModel.moveByOffset(1)
            }

            close.setOnClickListener {
                requireActivity().finish()
            }
        }

        // true resumes and false pauses the player instance that is current when the request
        // arrives.
        viewModel.playbackRequests.observe(viewLifecycleOwner) { play ->
            if (play) player?.resume() else player?.pause()
        }
        viewModel.shareRequests.observe(viewLifecycleOwner) { video ->
            ShareHelper.share(this, video.title, video.url)
        }
    }

    override fun renderState(state: BaseState) {
        when (val videoState = state as VideoPlayerState) {
            is VideoPlayerState.Metadata -> binding?.apply {
                title.text = videoState.title
                subtitle.text = videoState.subtitle
            }
            is VideoPlayerState.Detail -> context?.applicationContext?.let { applicationContext ->
                val mediaPlayer = mediaPlayer!!
                val adsLoader = adsLoader

                TrackingLog.logLevel = 6
                val builder = TrackingOptions()
                builder.accountCode = "examplecorp"
                builder.appName = "App - Example Radio - Android"
                // versionName comes from the installed package info and is null if the fragment
                // has no context.
                builder.appVersion = context?.let {
                    it.packageManager.getPackageInfo(
                        it.packageName,
                        0
                    ).versionName
                }
                builder.contentUrl = videoState.video.url
                builder.stationName = videoState.video.tagRadioStationName
                builder.sectionName = videoState.video.tagSectionName
                builder.contentId = videoState.video.videoId
                builder.productName = "exampleplay"
                builder.contentType = "video"
                // A blank URL is sent as null here, while contentUrl above keeps the raw value.
                builder.mediaUrl =
                    if (videoState.video.url.isBlank()) null else videoState.video.url
                builder.contentTitle = videoState.video.name
                builder.programName = videoState.video.tagProgramName
                builder.userId = videoState.userId

                val tracker = VideoTracker(
                    builder,
                    applicationContext
                )

                // Set up playback tracking for the media player
                val playerAdapter: TrackingAdapter = MediaPlayerTrackingAdapter(mediaPlayer)
                playerAdapter.defaultMediaPlayerInstance = null
                playerAdapter.defaultOnErrorListener = null
                playerAdapter.defaultOnInfoListener = null

                playerAdapter.registerListeners()
                playerAdapter.autoPlay = false

                // Both adapters hang off one tracker, so releasePlaybackController can stop and
                // dispose them through it.
                tracker.setPlayerAdapter(playerAdapter)
                tracker.setAdsAdapter(AdsTrackingAdapter(adsLoader))

                // Kept so that the next Ready or onDestroyView can release it.
                playbackController = tracker
            }
        }
    }

    override fun onStart() {
        super.onStart()

        with(viewModel) {
            // Once adReady is set, later onStart calls return early, so this emits Ready at most
            // once per view model instance.
            if (adReady) return

            val ready = PlayerAction.Ready(
                getCurrentVideo().url, getCurrentVideo().image,
                adUrl,
                false
            )

            events.setValue(ready)

            adReady = true
        }
    }

    override fun onContent(transition: ScreenTransition.Success) {
        when (val action = transition as PlayerAction) {
            is PlayerAction.Ready -> {
                // The tracker for the previous video is stopped and disposed here; a new one is
                // built only when the next Detail state arrives.
                releasePlaybackController()

                // On a rebuild the old view is removed and a new one fills the container with the
                // same event listener, so later events and playbackRequests reach the new
                // instance.
                if (action.rebuildView) {
                    context?.let { ctx ->
                        // Rebuild player view
                        player?.let { player ->
                            binding?.playerContainer?.removeView(player)
                        }

                        val newPlayer = AdvancedVideoPlayer(ctx, null)

                        binding?.playerContainer?.addView(newPlayer)

                        // addView has already given the child default layout params from the
                        // container, so they are edited in place here.
                        newPlayer.layoutParams.apply {
                            height = ViewGroup.LayoutParams.MATCH_PARENT
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                        }

                        newPlayer.setEventListener(this@VideoPlayerFragment)

                        player = newPlayer
                    }
                }

                player?.apply {
                    c(
                        action.videoUrl,
                        action.adUrl,
                        null,
                        MediaSource.INTERNAL,
                        action.cover
                    )
                }
            }
            is PlayerAction.SeekTo -> {
                // When not playing, the seek bar and time labels jump to the target at once; the
                // seek bar's max is kept because none is passed.
                if (!isPlaying) {
                    updateProgress(action.position)
                }

                player?.let { player ->
                    // Seek on whichever backend the player is currently using
                    when (player.q.ordinal) {
                        // Ordinal 0 seeks by evaluating a script string that embeds the position;
                        // for example, position 1500 gives seekTo(1500);.
                        0 -> player.n?.evaluateJavascript(
                            "seekTo(${action.position});",
                            JavascriptResultCallback()
                        )
                        // For ordinal 1 the seek is skipped while r is true.
                        1 -> if (!player.r) {
                            player.videoView.seekTo(action.position)
                        }
                        // Ordinal 2 seeks only when p is non-null.
                        2 -> player.p?.seekTo(action.position)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // API 30 and later hide the bars through WindowInsetsController, while older releases use
        // the deprecated system UI flags; in both cases a swipe brings the bars back temporarily.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            player?.windowInsetsController?.let { windowInsetsController ->
                windowInsetsController.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                windowInsetsController.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            player?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancels any pending hide along with the view.
        view?.handler?.removeCallbacks(hideControlsRunnable)

        releasePlaybackController()
    }

    /**
     * Both objects are kept for the VideoTracker built in the Detail branch of renderState.
     */
    override fun onPlayersReady(mediaPlayer: MediaPlayer, adsLoader: AdsLoader?) {
        this.mediaPlayer = mediaPlayer
        this.adsLoader = adsLoader

        val onConsentReady: () -> Unit = { viewModel.loadTrackingDetail() }

        // Continue once the consent SDK is ready
        val didomi = Didomi.getInstance()
        // If registering the ready callback throws, the failure is swallowed and no tracking
        // detail is loaded.
        runCatching {
            didomi.onReady { onConsentReady() }
        }
    }

    override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) = Unit

    override fun onStartTrackingTouch(seekbar: SeekBar?) {
        isSeeking = true
    }

    /**
     * The seek bar's progress uses the same scale as the Progress event's current value and goes
     * straight to the media player.
     */
    override fun onStopTrackingTouch(seekbar: SeekBar?) {
        if (seekbar != null) {
            val progress = seekbar.progress
            mediaPlayer?.seekTo(progress)
        }
        isSeeking = false
    }

    override fun onPlayerEvent(event: PlayerEvent) {
        when (event) {
            is PlayerEvent.Play -> {
                with(viewModel) {
                    analytics.trackPlay("android_player", getCurrentVideo().name, "", "video")
                }
            }
            is PlayerEvent.Pause -> {
                with(viewModel) {
                    analytics.trackPause("android_player", getCurrentVideo().name, "", "video")
                }
            }
            is PlayerEvent.Progress -> {
                // Both values are stored on the view model; startPosition holds the event's max,
                // and that is the value the Complete branch reports.
                viewModel.currentPosition = event.current.toLong()
                viewModel.startPosition = event.max.toLong()

                updateProgress(event.current.toInt(), event.max.toInt())
            }
            is PlayerEvent.Complete -> {
                with(viewModel) {
                    analytics.trackComplete(
                        getCurrentVideo().videoId,
                        getCurrentVideo().name,
                        TimeUnit.MILLISECONDS.toMillis(startPosition).toString(),
                        ""
                    )
                }
                updatePlayPauseState(false)
            }
            is PlayerEvent.Paused -> updatePlayPauseState(false)
            is PlayerEvent.Resumed -> updatePlayPauseState(true)
            is PlayerEvent.Error -> {
                // After an error the failure is tracked and playback moves on to the next video.
                viewModel.trackPlaybackError()
                viewModel.moveByOffset(1)
            }
        }
    }

    /**
     * The parameter shadows the field; the field is written after the icon swap. showControls then
     * restarts the timer, so a paused screen keeps its controls visible.
     */
    private fun updatePlayPauseState(isPlaying: Boolean) {
        binding?.apply {
            playPause.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    if (isPlaying) {
                        R.drawable.ic_player_pause
                    } else {
                        R.drawable.ic_player_play
                    },
                    null
                )
            )
        }

        this.isPlaying = isPlaying

        showControls()
    }

    /**
     * max is null for seeks, which keeps the current maximum. While the user drags, only the
     * labels change; for example, updateProgress(5000) with a max of 60000 formats 5000 and 60000
     * into the two labels.
     */
    private fun updateProgress(current: Int, max: Int? = null) {
        binding?.apply {
            if (!isSeeking) {
                seekbar.max = max ?: seekbar.max
                seekbar.progress = current
            }

            timeFinish.text = DurationFormat.format(max ?: seekbar.max)
            timeStart.text = DurationFormat.format(current)
        }
    }

    /**
     * Each call removes the pending hide before posting a new one, so only the last interaction
     * starts the 4-second countdown.
     */
    fun showControls() {
        setControlsVisible(true)

        // Cancel previous delay
        view?.handler?.removeCallbacks(hideControlsRunnable)

        // Hide controls after delay
        view?.postDelayed(hideControlsRunnable, 4.seconds.inWholeMilliseconds)
    }

    private fun setControlsVisible(visible: Boolean) {
        binding?.apply {
            runCatching {
                controls.visibility = if (visible) View.VISIBLE else View.GONE
                infoGroup.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Stops the tracker, then stops and disposes the ads adapter and then the player adapter;
     * clearing the field makes a second call do nothing.
     */
    private fun releasePlaybackController() {
        playbackController?.apply {

            stop()

            adsAdapter?.stopMonitoring()
            adsAdapter?.dispose()

            playerAdapter?.stopMonitoring()
            playerAdapter?.dispose()
        }
        playbackController = null
    }
}
