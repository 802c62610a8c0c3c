package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry

/**
 * Podcasts cover to a programme's detail (a PROGRAMA card). The entry travels under the key "entryArg", which the destination's args read.
 */
data class OpenProgramAction(val entryArg: ProgramEntry) : NavDirections {
    override val actionId get() = R.id.action_miviRaFragment_to_programDetailFragment

    override val arguments get() = Bundle().apply {
        putParcelable("entryArg", entryArg)
    }
}
