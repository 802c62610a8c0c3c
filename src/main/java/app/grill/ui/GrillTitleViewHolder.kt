package app.grill.ui

import android.view.View
import app.binding.GrillSimpleBinding
import base.BaseViewHolder
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.serdata.entities.GrillDomainEntity

/**
 * Grill row of the programme on air: its hour, presenter and title; the icon plays the live
 * programme.
 */
class GrillTitleViewHolder(val binding: GrillSimpleBinding) : BaseViewHolder(binding.root) {

    /**
     * nextIsAlternative shows the line that joins this row to the alternative-signal row below.
     */
    fun bind(entity: GrillDomainEntity, listener: GrillViewPagerFragment, nextIsAlternative: Boolean) {
        with(binding) {
            hourText.text = entity.hour
            presenterText.text = entity.presenter
            descriptionText.text = entity.description
            extraLine.visibility = if (nextIsAlternative) View.VISIBLE else View.INVISIBLE
            icon.setOnClickListener { listener.updatePlayStates(entity) }
            container.setOnClickListener { listener.showProgramContextualMenu(entity) }
        }
    }
}
