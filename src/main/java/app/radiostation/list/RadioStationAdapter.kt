package app.radiostation.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter

import base.BaseViewHolder
import app.binding.MixedViewBinding
import app.player.PlayerEventHandler
import app.home.audio.ItemClickListener

import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.home.seryo.myinterests.MyInterestsFragment
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/**
 * GrillAlternativeViewHolder() is the diff callback that compares list items, and every row uses
 * one holder type.
 */
class RadioStationAdapter() : ListAdapter<RadioStationEntity, BaseViewHolder>(
        GrillAlternativeViewHolder()
) {
    /**
     * This must be assigned before it is first read, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: MyInterestsFragment

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = MixedViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RadioStationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position) as RadioStationEntity
        val viewHolder = (holder as RadioStationViewHolder)
        // A new handler is built on every bind, using the same kind 3 that the click listener
        // below receives.
        val handler = PlayerEventHandler(this, 3)

        with(viewHolder.binding) {
            extraView.text = item.name
            // Both branches set a colour, so a recycled row never keeps a highlight from an
            // earlier item.
            val color = ContextCompat.getColor(holder.itemView.context, if (item.isSelected) R.color.selected else R.color.neutral_black)
            container.setBackgroundColor(color)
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
