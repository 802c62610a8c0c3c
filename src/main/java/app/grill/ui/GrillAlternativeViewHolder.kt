package app.grill.ui

import android.view.View
import androidx.lifecycle.LiveData
import app.binding.GrillStatusBinding
import base.BaseViewHolder
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.serdata.entities.GrillDomainEntity

/**
 * Grill row of a programme on air on the alternative signal: its hour, title and presenter; the
 * icon plays it live, the options icon opens its menu.
 */
class GrillAlternativeViewHolder(
    val binding: GrillStatusBinding,
    val playerStateLD: LiveData<*>
) : BaseViewHolder(binding.root) {

    /**
     * isLast hides the bottom line; nextIsDirect shows the line that joins this row to the
     * programme on air below.
     */
    fun bind(entity: GrillDomainEntity, position: Int, isLast: Boolean, listener: GrillViewPagerFragment, nextIsDirect: Boolean) {
        with(binding) {
            hourText.text = entity.hour
            descriptionText.text = entity.description
            firstExtraText.text = entity.presenter
            progressBar.visibility = View.GONE
            topLine.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            bottomLine.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
            extraLine.visibility = if (nextIsDirect) View.VISIBLE else View.INVISIBLE
            icon.setOnClickListener { listener.updatePlayStates(entity) }
            itemActionIcon.setOnClickListener { listener.showProgramContextualMenu(entity) }
            actionIcon.setOnClickListener { listener.startPlayback() }
        }
    }
}
