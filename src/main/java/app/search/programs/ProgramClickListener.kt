/*
 * Handles a click by the integer code in action1, with unchecked casts of action2 and action3 to
 * the types that code expects. Code 0 sends a search result to navigation on the fragment. Code 9
 * reports a video item change through the holder's adapter listener. Any other code records a
 * click and toggles the description block and its arrows.
 */
package app.search.programs

import android.view.View
import app.programdetail.AudioViewHolder
import com.nordetor.ser.common.entities.SearchProgramEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.databinding.SectionDetailLayoutBinding
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.sectionViewModel
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramFragment

class ProgramClickListener(val action1: Int, val action2: Any?, val action3: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action1) {
            0 -> {
                // Any type other than "section" or "podcast" falls through to program navigation,
                // and a null fragment makes the call a no-op.
                if ((action2 as SearchProgramEntity).type == "section") {
                    (action3 as SearchProgramFragment?)?.navigateToSection((action2 as SearchProgramEntity).id)
                } else if ((action2 as SearchProgramEntity).type == "podcast") {
                    (action3 as SearchProgramFragment?)?.navigateToPodcast((action2 as SearchProgramEntity).id)
                } else {
                    (action3 as SearchProgramFragment?)?.navigateToProgram((action2 as SearchProgramEntity).id)
                }
            }
            9 -> {
                val holder = action2 as AudioViewHolder
                // Uses the holder's current adapter position, and the whole call is skipped if the
                // adapter or its listener is null.
                holder.adapter?.listener?.onItemTypeChanged(action3 as DetailDomainEntity.VideoDomainEntity, holder.bindingAdapterPosition, "videos")
            }
            else -> {
                val fragment = action2 as SectionDetailFragment
                val binding = action3 as SectionDetailLayoutBinding
                fragment.sectionViewModel().trackClick("desplegar info programa", "desplegar info programa", true)
                val clHeadDescription = binding.clHeadDescription
                // Each toggle flips VISIBLE to GONE and anything else to VISIBLE, so ivUp and
                // ivDown stay opposite only if they start opposite.
                clHeadDescription.visibility = if (clHeadDescription.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                val ivUp = binding.ivUp
                ivUp.visibility = if (ivUp.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                val ivDown = binding.ivDown
                ivDown.visibility = if (ivDown.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }
}
