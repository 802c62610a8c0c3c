/*
 * Placeholder row holder whose bind sets nothing, so the view shows exactly as inflated.
 */
package app.bradenia

import android.view.View
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

class MockViewHolder(
    view: View,
) : ModelViewHolder<CalreRioRecyclerModel.Mock>(view) {
    override fun bind(
        model: CalreRioRecyclerModel,
        position: Int,
        robasAdded: ArrayList<Int>
    ) {
    }
}
