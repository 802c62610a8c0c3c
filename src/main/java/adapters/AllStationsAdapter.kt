package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.podcast.list.SelectorClickListener
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchFragment
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaFragment
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/**
 * The station search list: one row per station (its name, checked when selected). A tap hands the
 * station to the screen's view model, which toggles it; on the station selector it makes it the favourite.
 */
class AllStationsAdapter : RecyclerView.Adapter<AllStationsAdapter.StationViewHolder>() {

    var fragment: RadioStationSearchFragment? = null

    /** The station selector showing the list, whose rows pick its favourite (SelectorClickListener kind 1). */
    var selector: RenraRiaFragment? = null

    var radioStations: List<RadioStationEntity> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder =
        StationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)
        )

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val station = radioStations[position]
        holder.name.text = station.name
        (holder.name as? android.widget.Checkable)?.isChecked = station.isSelected
        holder.fragment = selector
        if (selector != null) holder.itemView.setOnClickListener(SelectorClickListener(holder, station, 1))
        else holder.itemView.setOnClickListener {
            fragment?.viewModel?.onStationClicked(station)
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = radioStations.size

    class StationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(android.R.id.text1)

        /** The station selector the row belongs to, null on the search screen. */
        var fragment: RenraRiaFragment? = null
    }
}
