package app.grill.ui

import android.view.View
import app.binding.GrillVideoBinding
import base.BaseViewHolder
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.serdata.entities.GrillDomainEntity

/**
 * Grill row of a finished programme on the alternative signal: its hour, title and presenter;
 * the icon plays its audios when it has some, the options icon opens its menu.
 */
class GrillAlternativeFinishedViewHolder(val binding: GrillVideoBinding) : BaseViewHolder(binding.root) {

    /**
     * isLast hides the bottom line; nextIsDirect shows the line that joins this row to the
     * programme on air below.
     */
    fun bind(entity: GrillDomainEntity, position: Int, isLast: Boolean, listener: GrillViewPagerFragment, nextIsDirect: Boolean) {
        with(binding) {
            hourText.text = entity.hour
            descriptionText.text = entity.description
            firstExtraText.text = entity.presenter
            topLine.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            bottomLine.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
            extraLine.visibility = if (nextIsDirect) View.VISIBLE else View.INVISIBLE
            icon.visibility = if (entity.audios.isEmpty()) View.INVISIBLE else View.VISIBLE
            icon.setOnClickListener { listener.updatePlaylist(entity) }
            itemActionIcon.setOnClickListener { listener.showProgramContextualMenu(entity) }
        }
    }
}
