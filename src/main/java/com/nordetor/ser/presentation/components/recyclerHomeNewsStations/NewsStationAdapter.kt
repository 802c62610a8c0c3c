/*
 * Binds each station to a chip inflated from item_news_station, drawn selected when the station's
 * isSelected flag is set. A tap on an unselected chip sets that flag on the entity the list holds
 * and reports the station to the callback. Nothing here notifies the adapter, so the chip keeps
 * its bound look and listener until the list is submitted again.
 */
package com.nordetor.ser.presentation.components.recyclerHomeNewsStations

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.R
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import stations.HomeNewsStationCallback

/**
 * One chip per station. Tapping an unselected chip marks its station selected and reports it with
 * the chip's position; the selected chip takes no taps.
 */
class NewsStationAdapter : ListAdapter<RadioStationEntity, NewsStationAdapter.StationViewHolder>(StationDiffCallback()) {

    var clickListener: HomeNewsStationCallback? = null

    class StationViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder =
        StationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_news_station, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val station = getItem(position)
        /**
         * The callback captured here is the one set before binding, so a later clickListener
         * change reaches only rows bound afterwards.
         */
        val callback = clickListener
        holder.name.text = station.name
        holder.name.isSelected = station.isSelected
        holder.name.setOnClickListener(
            if (station.isSelected) null
            else android.view.View.OnClickListener {
                station.isSelected = true
                // adapterPosition gives the row's current place, which can differ from the bound
                // position after list changes. NO_POSITION means the row has no place in the
                // adapter now, and the tap is then not reported.
                val current = holder.adapterPosition
                if (current != RecyclerView.NO_POSITION) callback?.onStationSelected(station, current)
            }
        )
    }

    class StationDiffCallback : DiffUtil.ItemCallback<RadioStationEntity>() {
        override fun areItemsTheSame(oldItem: RadioStationEntity, newItem: RadioStationEntity): Boolean =
            oldItem.id == newItem.id

        /**
         * Rows keep their identity by id. isSelected is also compared, so a change of selection
         * alone rebinds the chip in place.
         */
        override fun areContentsTheSame(oldItem: RadioStationEntity, newItem: RadioStationEntity): Boolean =
            oldItem == newItem && oldItem.isSelected == newItem.isSelected
    }
}
