/*
 * Drives playback of a playlist of videos by keeping an index into it, publishing the current
 * video's title lines and tracking detail as LiveData, and sending Ready actions that tell the
 * screen what to load. At construction it adds both LiveData to the base class's observables,
 * calls the user repository, whose callback stores the ad address and emits the first Ready, and
 * calls pausePlayback through the PlaybackPauser. Moving by an offset wraps the index, refreshes
 * the metadata and sends Ready again with rebuildView true, reusing the stored ad address.
 * Playback end, a playback error and clearing all report the watched span to the analytics manager
 * and the multimedia tracker.
 */
package com.nordetor.ser.presentation.screens.player.video.player

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import com.marfeel.compass.core.model.multimedia.Event
import com.nordetor.ser.domain.entities.DetailDomainEntity
import player.video.VideoPlayerViewEntry
import org.koin.core.context.GlobalContext
import app.player.PlaybackPauser
import app.player.PlaybackPauser.Companion.pausePlayback
import login.coroutines.AnalyticsTracker
import app.tracking.ScreenTracker
import events.EventChannel
import usecases.UserRepository
import java.util.concurrent.TimeUnit

class VideoPlayerViewModel(
    val playlist: VideoPlayerViewEntry,
    val analytics: AnalyticsManager,
    val userIdRepository: AnalyticsTracker,
    val marfeelTracker: ScreenTracker
) : BaseViewModel<VideoPlayerState, PlayerAction>(analytics) {

    /**
     * Both dependencies come from Koin's global context on first use rather than the constructor;
     * mode NONE skips locking, so first access has to happen on one thread.
     */
    private val sessionUseCase by lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<PlaybackPauser>() }
    private val userRepository by lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<UserRepository>() }

    val detailState = MutableLiveData<VideoPlayerState.Detail>()
    val metadataState = MutableLiveData<VideoPlayerState.Metadata>()

    /**
     * Must stay inside playlist.videos, since currentVideo indexes the list directly.
     */
    var currentIndex = playlist.startPos
    var adUrl = ""
    var currentPosition = 0L
    var startPosition = 0L
    var trackingActive = false
    var adReady = false

    init {
        observables.addAll(listOf(detailState, metadataState))
        userRepository.execute { url ->
            adUrl = url
            // The first Ready carries rebuildView false, unlike the ones sent by moveByOffset.
            events.value = PlayerAction.Ready(currentVideo().url, currentVideo().image, url, false)
        }
        updateMetadata()
        sessionUseCase.pausePlayback()
    }

    fun currentVideo(): DetailDomainEntity.VideoDomainEntity = playlist.videos[currentIndex]

    /** The current video under the name the screen reads it by. */
    fun getCurrentVideo() = currentVideo()

    fun moveByOffset(offset: Int) {
        // Wraps around the playlist in both directions
        currentIndex = ((currentIndex + offset) + playlist.videos.size) % playlist.videos.size
        updateMetadata()
        // Uses the adUrl stored by the init callback, which is still empty if that callback has
        // not run yet.
        events.value = PlayerAction.Ready(currentVideo().url, currentVideo().image, adUrl, true)
        adReady = true
    }

    override fun shouldTrackScreen() = false

    fun trackPlaybackEnd() {
        val vid = currentVideo()
        val episodeId = vid.videoId
        val episodeName = vid.name
        // Converting milliseconds to milliseconds keeps the value as is; the start position goes
        // into the duration argument and the current position into tempPause.
        val startMs = TimeUnit.MILLISECONDS.toMillis(startPosition).toString()
        val endMs = TimeUnit.MILLISECONDS.toMillis(currentPosition).toString()
        analytics.trackVideoEnd(
            id = episodeId,
            title = episodeName,
            duration = startMs,
            radioStation = "",
            tempPause = endMs,
        )
        // The multimedia tracker takes whole seconds, so 65400 ms becomes 65, and an event is
        // registered only while the tracker has a current media id.
        val startTime = (currentPosition / 1000).toInt()
        val mediaId = marfeelTracker.currentMediaId
        if (mediaId != null) {
            marfeelTracker.multimediaTracking.value.registerEvent(mediaId, Event.END, startTime)
        }
        trackingActive = false
    }

    fun updateMetadata() {
        metadataState.setValue(
            VideoPlayerState.Metadata(
                currentVideo().name,
                currentVideo().nameProgram,
                currentVideo().presenter
            )
        )
    }

    /** Asks the screen's player to pause (false) or go on playing (true). */
    val playbackRequests = EventChannel<Boolean>()

    /** Asks the screen to share a video. */
    val shareRequests = EventChannel<DetailDomainEntity.VideoDomainEntity>()

    fun pausePlay() {
        val vid = currentVideo()
        // Reports the pause with the current position before asking the screen to pause.
        analytics.trackVideoPause(vid.id, vid.title, vid.duration, "", TimeUnit.MILLISECONDS.toMillis(currentPosition).toString())
        playbackRequests.value = false
    }

    fun resumePlay() {
        playbackRequests.value = true
    }

    fun shareCurrentVideo() {
        shareRequests.value = currentVideo()
    }

    /** Hands the screen what the video analytics report about the current video. */
    fun loadTrackingDetail() {
        // Pairs the current video with the user id read from the tracker.
        detailState.value = VideoPlayerState.Detail(currentVideo(), userIdRepository.getUserId())
    }

    /** A playback error ends the view of the current video. */
    fun trackPlaybackError() {
        trackPlaybackEnd()
    }

    /**
     * Clearing the view model sends an end event too, so leaving the screen also reports the
     * current video as ended.
     */
    override fun onCleared() {
        trackPlaybackEnd()
    }
}
