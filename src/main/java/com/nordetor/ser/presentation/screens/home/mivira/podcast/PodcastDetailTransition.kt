package com.nordetor.ser.presentation.screens.home.mivira.podcast

import androidx.annotation.StringRes
import app.presentation.register.ScreenTransition
import player.video.VideoPlayerViewEntry

/**
 * One-off screen events of the podcast detail screen (menus, dialogs, messages, navigation), sent
 * by PodcastDetailViewModel and handled in PodcastDetailFragment.onContent.
 */
sealed class PodcastDetailTransition : ScreenTransition.Success() {
    object ShowParticipateMenu : PodcastDetailTransition()
    /** The podcast's own menu (subscribe, share), built from the loaded detail. */
    data class ShowPodcastMenu(val podcast: PodcastDetailState.PodcastDetail) : PodcastDetailTransition()
    object ShowLoginDialog : PodcastDetailTransition()
    /** Asks whether to turn on push notifications for the podcast titled [title]. */
    data class ShowPushDialog(val title: String) : PodcastDetailTransition()
    object PodcastFailureEvent : PodcastDetailTransition()
    data class ShowMessage(@StringRes val message: Int) : PodcastDetailTransition()
    /** Plays [entry]'s videos from its start position. */
    data class OpenVideoPlayer(val entry: VideoPlayerViewEntry) : PodcastDetailTransition()
    object OpenOnboarding : PodcastDetailTransition()
    object DismissLoginDialog : PodcastDetailTransition()
}
