package app.bradenia

import app.binding.GroupedContentBinding
import com.nordetor.ser.presentation.components.buttonWithIcon.ButtonWithIcon
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView

/**
 * The schedule (programme guide) row of the home cover: its button opens the schedule through the
 * cover list's schedule listener. The cover adapter builds it under this name.
 */
class PresenterDiffCallback(
    val binding: GroupedContentBinding,
    val callback: CalreRioRecyclerView
) : ModelViewHolder<CalreRioRecyclerModel.Schedule.Content>(binding.root) {

    override fun bind(model: CalreRioRecyclerModel, position: Int, robasAdded: ArrayList<Int>) {
        (binding.container as? ButtonWithIcon)?.iconClickListener =
            ButtonWithIcon.IconClickListener { callback.onScheduleClick() }
    }
}
