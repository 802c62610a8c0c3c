package content

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry

/**
 * Opens a content page by its type: a programme ("program") or a programme section ("section"),
 * with the id under "entryArg" as the detail screens read it. An empty id or another type opens
 * nothing.
 */
fun openContent(fragment: Fragment, id: String, type: String) {
    if (id.isEmpty()) return
    when (type) {
        "program" -> fragment.findNavController().navigate(R.id.programDetail, bundleOf("entryArg" to ProgramEntry.Program(id)))
        "section" -> fragment.findNavController().navigate(R.id.programSectionDetail, bundleOf("entryArg" to ProgramEntry.Program(id)))
    }
}
