/*
 * Lists selectable maximum-size options. Each row's selected look follows that model's `selected`
 * LiveData. Taps are passed to `listener` along with the model's index in the current list.
 * Because holders are recycled, each holder stores a closure that removes its last observer.
 * `onBindViewHolder` calls that closure before it observes the new model, so a row only reacts to
 * the model it currently shows.
 */
package ui.maxsize

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaximumSizeModel
import app.binding.ConstraintItemBinding
import android.view.View
import androidx.viewbinding.ViewBindings

class MaximumSizeAdapter(
    private val lifecycleOwner: LifecycleOwner,
    val listener: MaximumSizeSelectHandler
): ListAdapter<MaximumSizeModel, MaximumSizeAdapter.MaximumSizeViewHolder>(DiffCallback()) {

    inner class MaximumSizeViewHolder(val binding: ConstraintItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This stays null until the first bind. After that it removes the observer that was added
         * most recently for this holder.
         */
        var unobserveSelected: (() -> Unit)? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaximumSizeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.maximum_size_item, parent, false)
        val layout = view as ConstraintLayout
        // If the layout has no `text` view, this throws with that view's resource name.
        val text = ViewBindings.findChildViewById<View>(view, R.id.text) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.text)
            )
        return MaximumSizeViewHolder(
            ConstraintItemBinding(layout, layout, text, 0)
        )
    }

    override fun onBindViewHolder(holder: MaximumSizeViewHolder, position: Int) {
        getItem(position)?.let { model ->
            holder.binding.run {
                text.text = model.label
                // This must run before the new `observe` call. Otherwise the previous model's
                // LiveData would keep toggling this recycled row.
                holder.unobserveSelected?.invoke()
                val observer = Observer<Boolean> {
                    text.isSelected = it
                    holder.itemView.isSelected = it
                }
                // An observer that is active receives the current value, so the row shows its
                // selection state as soon as the owner is started.
                model.selected.observe(lifecycleOwner, observer)
                holder.unobserveSelected = { model.selected.removeObserver(observer) }

                holder.itemView.setOnClickListener {
                    // `indexOf` compares with `equals` and returns the first equal model. It
                    // returns -1 if the model is gone, and the handler treats -1 as `NO_POSITION`.
                    listener.invoke(model, currentList.indexOf(model))
                }
            }
        }
    }

    class DiffCallback: DiffUtil.ItemCallback<MaximumSizeModel>() {
        /**
         * Both checks use `equals`, so an edited model counts as removed and inserted, not as
         * changed.
         */
        override fun areItemsTheSame(
            oldItem: MaximumSizeModel,
            newItem: MaximumSizeModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: MaximumSizeModel,
            newItem: MaximumSizeModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}
