/*
 * Lists menu interests as text rows in a RecyclerView. Each row shows the interest's name, and a
 * tap passes the item, this adapter and the code 5 to a SwitchClickListener. items and activity
 * are lateinit, so both must be set, normally through the secondary constructor, before the list
 * is measured or bound.
 */
package home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import android.widget.TextView
import app.binding.LabelItemBinding
import app.home.audio.SwitchClickListener
import com.nordetor.ser.common.entities.MenuInterestEntity
import com.nordetor.ser.presentation.screens.home.HomeActivity

class MenuInterestAdapter() : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * getItemCount reads this, so the adapter throws if it is attached before items is assigned.
     */
    lateinit var items: List<MenuInterestEntity>
    lateinit var activity: HomeActivity

    /** The home's drawer builds it with its interests (first none) and itself. */
    constructor(items: List<MenuInterestEntity>, activity: HomeActivity) : this() {
        this.items = items
        this.activity = activity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return MenuInterestViewHolder(
            LabelItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only creates MenuInterestViewHolder.
        holder as MenuInterestViewHolder
        items[position].also { item ->
            (holder.binding.labelText as TextView).text = item.name
            // A new listener is set on every bind, so a recycled row always reports the item at
            // its current position.
            holder.itemView.setOnClickListener(
                SwitchClickListener(
                    5,
                    this,
                    item
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class MenuInterestViewHolder(
        val binding: LabelItemBinding
    ) : BaseViewHolder(binding.root)
}
