/*
 * Routes a click by kind: kind 0 opens the card's detail with the action "title", and any other
 * kind copies the card view's checked state into the privacy preference. holder, item and host are
 * untyped, so each branch casts them, and an argument of the wrong type throws only when the click
 * happens.
 */
package app.calrerio.cards

import android.view.View
import app.binding.MixedViewBinding
import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView
import privacy.preferences.OppositionItemAdapter
import privacy.preferences.cardView

class CardClickListener(
    private val holder: Any,
    private val item: Any,
    private val host: Any?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> CardViewHolder.openCardDetail(item as CardPaged, host as CalreRioRecyclerView?, "title")
            else -> {
                val preferences = holder as PreferencesPrivacy
                val mixedViewBinding: MixedViewBinding = item as MixedViewBinding
                val adapter = host as OppositionItemAdapter
                preferences.selected = mixedViewBinding.cardView.isChecked
                val extra = adapter.parentAdapter
                // With no parent adapter the selected flag still changes, but no adapter is told
                // about it.
                if (extra != null) {
                    extra.updateSelection(preferences)
                }
            }
        }
    }
}
