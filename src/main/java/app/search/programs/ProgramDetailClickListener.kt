/*
 * Handles a click by the integer code in action1, like ProgramClickListener, with unchecked casts
 * of action2 and action3. Code 0 navigates from a search result, code 4 opens a grill fragment's
 * contextual menu and code 6 toggles a section header. Every other code does nothing.
 */
package app.search.programs

import android.view.View
import com.nordetor.ser.common.entities.SearchProgramEntity
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.sectionViewModel
import com.nordetor.ser.databinding.SectionDetailLayoutBinding
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramFragment
import com.nordetor.serdata.entities.GrillDomainEntity

class ProgramDetailClickListener(val action1: Int, val action2: Any?, val action3: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action1) {
            0 -> {
                if ((action2 as SearchProgramEntity).type == "section") {
                    (action3 as SearchProgramFragment?)?.navigateToSection((action2 as SearchProgramEntity).id)
                } else if ((action2 as SearchProgramEntity).type == "podcast") {
                    (action3 as SearchProgramFragment?)?.navigateToPodcast((action2 as SearchProgramEntity).id)
                } else {
                    (action3 as SearchProgramFragment?)?.navigateToProgram((action2 as SearchProgramEntity).id)
                }
            }
            // A null fragment skips the menu, but action3 must be a non-null GrillDomainEntity or
            // the cast throws.
            4 -> {
              (action2 as GrillViewPagerFragment?)?.showProgramContextualMenu(action3 as GrillDomainEntity)
            }

            6 -> collapseItem()
            else -> Unit
        }
    }



    private fun collapseItem() {
        val fragment = action2 as SectionDetailFragment
        val binding = action3 as SectionDetailLayoutBinding
        // Uses the same labels as ProgramClickListener's default branch but passes false as the
        // last argument. The toggles below then flip the description and both arrows.
        fragment.sectionViewModel().trackClick("desplegar info programa", "desplegar info programa", false)
        with(binding) {
            clHeadDescription.visibility = if (clHeadDescription.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            ivUp.visibility = if (ivUp.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            ivDown.visibility = if (ivDown.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }


}
