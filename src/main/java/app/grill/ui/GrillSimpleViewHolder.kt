/*
 * Fills a plain grill row from a GrillDomainEntity, shading its background by row parity and
 * pointing its two click targets at the fragment callback. bind must run on every reuse, because
 * it overwrites the texts, colors and listeners of whatever row the view showed before.
 */
package app.grill.ui

import android.view.View
import app.binding.GrillSimpleBinding
import app.home.listeners.ViewClickDispatcher
import app.ui.callbacks.ClickAction
import base.BaseViewHolder
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import com.nordetor.serdata.entities.GrillDomainEntity
import androidx.core.content.ContextCompat

class GrillSimpleViewHolder(
    val binding: GrillSimpleBinding
) : BaseViewHolder(binding.root) {

    fun bind(
        entity: GrillDomainEntity,
        callback: GrillViewPagerFragment?,
        isEven: Boolean
    ) {
        with(binding) {
            presenter.text = entity.presenter
            description.text = entity.description
            hour.text = entity.hour
            // Reset first because holders are recycled, and only odd rows turn it back on. For
            // example, isEven true gives a dark row with the highlight hidden, while isEven false
            // gives a light row with it shown.
            highlight.visibility = View.INVISIBLE

            if (isEven) {
                container.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.grill_row_dark))
                highlight.setBackgroundColor(itemView.resources.getColor(android.R.color.white))
            } else {
                container.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.grill_row_light))
                highlight.visibility = View.VISIBLE
            }

            // Listeners are replaced on each bind, so a recycled row acts on the entity it
            // currently shows.
            actionButton.setOnClickListener(ViewClickDispatcher(8, callback, entity))
            contentArea.setOnClickListener(ClickAction(4, callback, entity))
        }
    }
}
