package com.nordetor.ser.presentation.screens.home.seryo.mycontent

import app.presentation.register.ScreenTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoModel
import player.video.VideoPlayerViewEntry

/**
 * What the saved-content screen is asked to do: open a list or a detail, open an item's contextual
 * menu, play a video, or start the log-in.
 */
sealed class MyContentEvents : ScreenTransition.Success() {
    data object OnboardingRequested : MyContentEvents()

    /** The audio's menu; the factory builds the menu entry from the rows the screen chooses. */
    data class AudioOptionsRequested(val downloaded: Boolean, val entryFactory: EntryFactory) : MyContentEvents()

    data class ProgramDetailRequested(val program: ProgramEntry) : MyContentEvents()
    data class ProgramListRequested(val id: String) : MyContentEvents()
    data class ProgramOptionsRequested(val model: ProgramModel) : MyContentEvents()
    data class ProgramSelected(val program: ProgramEntry) : MyContentEvents()
    data class VideoListRequested(val id: String) : MyContentEvents()
    data class VideoPlayRequested(val entry: VideoPlayerViewEntry) : MyContentEvents()
    data class VideoSelectedEvent(val video: VideoModel) : MyContentEvents()
    data class SectionListRequested(val id: String) : MyContentEvents()
    data class SectionOptionsRequested(val model: SectionModel) : MyContentEvents()
    data class PodcastSelected(val podcast: PodcastEntry) : MyContentEvents()

    /** id is the string resource of the list's title; downloaded opens the downloaded audios. */
    data class PodcastListRequested(val id: Int, val downloaded: Boolean) : MyContentEvents()
    data class PodcastOptionsRequested(val model: OriginalPodcastModel) : MyContentEvents()
    data class OriginalPodcastListRequested(val id: String) : MyContentEvents()

    fun interface EntryFactory {
        fun build(items: List<ContextualItem>): ContextualDialogViewEntry
    }
}
