/*
 * Builds the NavDirections that take the saved-content screen to a programme detail, a programme
 * or a podcast's episodes. Each public function chooses one navigation action id and passes it,
 * with its entry, to the private Action that carries both.
 */
package com.nordetor.ser.presentation.screens.home.seryo.mycontent

import android.os.Bundle
import androidx.navigation.NavDirections
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry

/** The saved content's navigations to a detail; each carries its entry under "entryArg". */
object MyContentFragmentDirections {
    private class Action(override val actionId: Int, entry: android.os.Parcelable) : NavDirections {
        /**
         * The bundle is filled once, when the Action is built, and every read of arguments returns
         * that same bundle.
         */
        override val arguments: Bundle = Bundle().apply { putParcelable("entryArg", entry) }
    }

    fun actionMyContentToProgramDetail(program: ProgramEntry): NavDirections = Action(R.id.action_myContent_to_programDetail, program)
    /**
     * Same ProgramEntry as the detail action, but it follows a different navigation action.
     */
    fun actionMyContentToProgram(program: ProgramEntry): NavDirections = Action(R.id.action_myContent_to_program, program)
    fun actionMyContentToPodcastEpisodes(podcast: PodcastEntry): NavDirections = Action(R.id.action_myContent_to_podcastEpisodes, podcast)
}
