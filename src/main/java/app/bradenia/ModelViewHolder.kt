package app.bradenia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

/**
 * A row holder of the home cover list. The adapter binds every row through this one form: the
 * model, its adapter position and the list of ad positions bound so far (shared by reference).
 */
abstract class ModelViewHolder<T : CalreRioRecyclerModel>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(model: CalreRioRecyclerModel, position: Int, robasAdded: ArrayList<Int>)
}
