/*
 * Binds a tab-strip model into a nested SerTellsYouTabRecyclerView, passing along the outer
 * CalreRioRecyclerView as the callback for the tabs.
 */
package app.calrerio.tabs

import app.calrerio.binding.TellYouTabBinding
import app.bradenia.ModelViewHolder
import com.nordetor.ser.presentation.components.recyclerSerTellsYouTab.SerTellsYouTabRecyclerView
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView

/**
 * The callback is fixed at construction and handed to the tabs view on every bind, so a recycled
 * holder keeps the same one.
 */
class TellYouTabHolder(
    val binding: TellYouTabBinding,
    val callback: CalreRioRecyclerView
) : ModelViewHolder<CalreRioRecyclerModel.SerTellsYou.Tab>(binding.root) {

    override fun bind(
        model: CalreRioRecyclerModel,
        position: Int,
        robasAdded: ArrayList<Int>
    ) {
        // Assumes this holder is only bound with SerTellsYou.Tab models. Any other model throws
        // here.
        val serTellsYouTab = model as CalreRioRecyclerModel.SerTellsYou.Tab
        (binding.tabsView as SerTellsYouTabRecyclerView).updateAudioCardTabs(serTellsYouTab.tabs, callback)
    }

}
