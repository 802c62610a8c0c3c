/*
 * Shows radio stations as cards in a RecyclerView list, where item changes are worked out by
 * NewsStationAdapter.StationDiffCallback. Each row is inflated into a MixedViewBinding and held by
 * a RadioStationViewHolder. Binding a row writes the station name, colours the row by whether the
 * station is selected, and sets a click listener. That listener is an ItemClickListener of kind 3,
 * which carries the station and a PlayerEventHandler built from this adapter.
 */
package app.radiostation.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter

import base.BaseViewHolder
import app.binding.MixedViewBinding
import app.player.PlayerEventHandler
import app.home.audio.ItemClickListener

import com.google.android.material.card.MaterialCardView
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.recyclerHomeNewsStations.NewsStationAdapter
import com.nordetor.ser.presentation.screens.home.seryo.myinterests.MyInterestsFragment
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import privacy.preferences.cardView
import privacy.preferences.extraView

/**
 * The station diff callback compares list items (by id, then contents and selection), and every
 * row uses one holder type.
 */
class RadioStationAdapter() : ListAdapter<RadioStationEntity, BaseViewHolder>(
        NewsStationAdapter.StationDiffCallback()
) {
    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: MyInterestsFragment

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = inflateStationItem(LayoutInflater.from(parent.context), parent)
        return RadioStationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The cast can only fail if the list holds another type; ListAdapter hands back the item
        // at this position of the current list.
        val item = getItem(position) as RadioStationEntity
        val viewHolder = (holder as RadioStationViewHolder)
        // A new handler is created on every bind, so no handler is shared between rows or reused
        // across rebinds.
        val handler = PlayerEventHandler(this, 3)

        with(viewHolder.binding) {
            extraView.text = item.name
            // A selected station takes R.color.selected, and any other station takes
            // R.color.neutral_black.
            val color = ContextCompat.getColor(holder.itemView.context, if (item.isSelected) R.color.selected else R.color.neutral_black)
            rootView.setBackgroundColor(color)
            // The listener is replaced on every bind, so a recycled holder never keeps the
            // previous station's click target.
            cardView.setOnClickListener(
                    ItemClickListener(
                            3,
                            item,
                            handler
                    ),
            )
        }
    }

}

/**
 * Inflates one station row (R.layout.item_ser_yo_station) into MixedViewBinding's card form: the
 * card, its content layout (the highlighted container) and the station name.
 */
private fun inflateStationItem(inflater: LayoutInflater, parent: ViewGroup?): MixedViewBinding {
    // The parent only provides layout params here, because RecyclerView attaches the row itself.
    // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
    val card = inflater.inflate(R.layout.item_ser_yo_station, parent, false) as MaterialCardView
    // requireViewById throws instead of returning null when an id is missing from the layout.
    return MixedViewBinding(
        card,
        card.requireViewById<ConstraintLayout>(R.id.stationContent),
        card.requireViewById<TextView>(R.id.stationName)
    )
}
