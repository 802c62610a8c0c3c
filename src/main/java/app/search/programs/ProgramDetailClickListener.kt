package app.search.programs

import android.view.View
import app.binding.ProgramDescriptionBinding
import app.binding.SectionHeaderBinding
import app.programdetail.AudioViewHolder
import app.programdetail.DetailAdapter
import app.ui.programs.ProgramAdapter
import com.nordetor.ser.common.entities.SearchProgramEntity
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramFragment
import com.nordetor.serdata.entities.GrillDomainEntity
import detail.adapter.VideosHeaderHolder
import io.didomi.sdk.mb_2
import io.didomi.sdk.models.InternalPurpose
import mivira.adapters.MiviRaSectionAdapter

/**
 * Uses the same dispatch scheme as ProgramClickListener with a different set of branches. action2
 * and action3 must match the casts of the chosen branch.
 */
class ProgramDetailClickListener(val action1: Int, val action2: Any?, val action3: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any value other than 0 to 6 falls through to show(), which expects a VideosHeaderHolder
        // and a SectionHeaderBinding.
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
            1 -> {
                (action2 as ProgramAdapter).onProgramOptionsClick(action3 as ProgramModel)
            }
            2 -> {
                mb_2.x0(action2 as mb_2, action3 as InternalPurpose, v)
            }
            3 -> {
                (action2 as MiviRaSectionAdapter).fragment?.openSection(action3 as SectionEntity)
            }
            4 -> {
              (action2 as GrillViewPagerFragment?)?.showProgramContextualMenu(action3 as GrillDomainEntity)
            }

            5 -> audioClick()
            6 -> collapseItem()
            else -> show()
        }
    }



    private fun audioClick() {
        // Nothing happens when the holder has no adapter or the adapter has no audio holder.
        val holder = action2 as AudioViewHolder
        val audio = action3 as DetailDomainEntity.AudioDomainEntity
        val adapter = holder.adapter
        if (adapter != null) {
            val audioHolder = adapter.audioHolder
            if (audioHolder != null) {
                (audioHolder as DetailAdapter.AudioHolder).onAudioClick(audio)
            }
        }
    }

    private fun show() {
        val holder = action2 as VideosHeaderHolder
        val binding = action3 as SectionHeaderBinding
        // Switches the content tab to "audios" first, then sets the header title and hides the
        // more button.
        holder.contentTabListener?.selectTab("audios")
        val title = holder.itemView.context.resources.getString(2131952536)
        binding.titleText.text = title
        binding.moreButton.visibility = View.GONE
    }

    private fun collapseItem() {
        val fragment = action2 as SectionDetailFragment
        val binding = action3 as ProgramDescriptionBinding
        // Same toggle as the last branch of ProgramClickListener, but tracked with false.
        fragment.sectionViewModel().trackClick("desplegar info programa", "desplegar info programa", false)
        with(binding) {
            clHeadDescription.visibility = if (clHeadDescription.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            ivUp.visibility = if (ivUp.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            ivDown.visibility = if (ivDown.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }


}
