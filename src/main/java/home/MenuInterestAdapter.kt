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

/**
 * The interests of the home drawer; the host replaces items and calls notifyDataSetChanged.
 */
class MenuInterestAdapter(
    var items: List<MenuInterestEntity>,
    var activity: HomeActivity?
) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return MenuInterestViewHolder(
            LabelItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        // This adapter only creates MenuInterestViewHolder, so the cast always holds.
        holder as MenuInterestViewHolder
        items[position].also { item ->
            (holder.binding.labelText as TextView).text = item.name
            // A fresh listener per bind captures the current item, so a recycled row acts on what
            // it now shows.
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
