/*
 * Lists radio stations as text rows in a RecyclerView. Each row shows the station's name, and a
 * tap passes the station, this adapter and the code 8 to a DispatchingClickListener. items and
 * activity are lateinit and must both be set before the list is measured or bound.
 */
package home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import app.binding.LabelItemBinding
import app.podcast.list.DispatchingClickListener
import com.nordetor.ser.presentation.screens.home.HomeActivity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

class RadioStationAdapter() : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * getItemCount reads this, so it must be assigned before the adapter is attached.
     */
    lateinit var items: List<RadioStationEntity>
    lateinit var activity: HomeActivity

    constructor(items: List<RadioStationEntity>, activity: HomeActivity) : this() {
        this.items = items
        this.activity = activity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return RadioStationViewHolder(
            LabelItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only creates RadioStationViewHolder.
        holder as RadioStationViewHolder
        items[position].also { item ->
            (holder.binding.labelText as TextView).text = item.name
            // A fresh listener on every bind keeps a recycled row tied to its current station.
            holder.itemView.setOnClickListener(
                DispatchingClickListener(
                    8,
                    this,
                    item
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class RadioStationViewHolder(
        val binding: LabelItemBinding
    ) : BaseViewHolder(binding.root)
}
