package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry

/**
 * Podcasts cover to a podcast programme's detail (a PODCAST card). The entry travels under the key "entryArg", which the destination's args read.
 */
data class OpenPodcastProgramAction(val entryArg: ProgramEntry) : NavDirections {
    override val actionId get() = R.id.action_miviRaFragment_to_podcastProgramFragment

    override val arguments get() = Bundle().apply {
        putParcelable("entryArg", entryArg)
    }
}
