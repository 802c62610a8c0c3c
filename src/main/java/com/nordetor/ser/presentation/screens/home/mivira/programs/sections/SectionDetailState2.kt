/*
 * Defines the states and one-off events of the section detail screen as subclasses of
 * ScreenTransition.Success, from loading and paging to opening a program, a video or going back.
 */
package com.nordetor.ser.presentation.screens.home.mivira.programs.sections

import app.presentation.register.ScreenTransition
import com.nordetor.ser.common.entities.ProgramEntity
import player.video.VideoPlayerViewEntry

sealed class SectionDetailState2 : ScreenTransition.Success() {

    object Loading : SectionDetailState2()

    object Refresh : SectionDetailState2()

    class PageSelected(val index: Int) : SectionDetailState2()

    class ProgramClicked(val program: ProgramEntity) : SectionDetailState2()

    class TitleChanged(val title: String) : SectionDetailState2()

    object Back : SectionDetailState2()

    /** Plays a video of the section in the video player. */
    class OpenVideo(val entry: VideoPlayerViewEntry) : SectionDetailState2()

    /**
     * Empty2 is a class, not an object, so each instance is new and unequal to any other.
     */
    class Empty2 : SectionDetailState2()

}
