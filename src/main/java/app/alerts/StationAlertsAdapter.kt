/*
 * Lists station alerts, each row a title and a switch whose checked state follows whether the
 * station's notification id is in the shared tagsLD. Rows are bound by hand from
 * R.layout.alert_station_item into a TitledBodyBinding, which holds the switch as bodyView. Each
 * holder's StationTagsObserver is registered on bind and removed on recycle, and switch toggles go
 * to a StationAlertListener.
 */
package app.alerts

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.TitledBodyBinding
import android.view.ViewGroup
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.notifications.NotificationEntity
import com.nordetor.ser.common.entities.notifications.StationNotificationEntity
import com.nordetor.ser.presentation.screens.home.seryo.myalerts.OriginalPodcastSuccessReference

class StationAlertsAdapter(
    val tagsLD: MutableLiveData<List<String>>,
    val notificationPressed: OriginalPodcastSuccessReference
) : ListAdapter<StationNotificationEntity, StationAlertsAdapter.StationViewHolder>(STATION_DIFF) {

    companion object {
        val STATION_DIFF : DiffUtil.ItemCallback<StationNotificationEntity> = StationDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.alert_station_item, parent, false)
        // Remembers which child view was not found, for the error message
        var missingId = R.id.switchControl
        // Views are looked up in order, switch then title. missingId is advanced before each later
        // lookup, so the exception names the first view not found, for example alertTitleText when
        // only the title is absent.
        var switchControl = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.switchControl)
        if (switchControl != null) {
            missingId = R.id.alertTitleText
            var titleText = ViewBindings.findChildViewById<TextView>(view, R.id.alertTitleText)
            if (titleText != null) {
                // The root is cast directly, so a layout whose root is not a ConstraintLayout
                // fails here with a ClassCastException.
                var layout = view as ConstraintLayout
                return StationViewHolder(TitledBodyBinding(layout, switchControl, titleText, 0))
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    /**
     * This follows the same order as the section adapter: clear the listener, re-observe so the
     * current tags set the switch without reporting a toggle, then attach StationAlertListener.
     */
    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        var station = getItem(position)
        // This is set before observing because StationTagsObserver reads this lateinit field.
        holder.notification = station.notification
        holder.binding.titleText.text = station.notification.name
        (holder.binding.bodyView as SwitchCompat).setOnCheckedChangeListener(null)
        tagsLD.removeObserver(holder.observer)
        // The item view's context must be a LifecycleOwner, or this cast throws.
        tagsLD.observe(holder.itemView.context as LifecycleOwner, holder.observer)
        (holder.binding.bodyView as SwitchCompat).setOnCheckedChangeListener(
            StationAlertListener(this, station)
        )
    }

    /**
     * Detaching here stops a recycled holder's observer from updating a switch that no longer
     * shows its station.
     */
    override fun onViewRecycled(holder: StationViewHolder) {
        tagsLD.removeObserver(holder.observer)
        super.onViewRecycled(holder)
    }

    inner class StationViewHolder(
        val binding: TitledBodyBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val observer = StationTagsObserver(this)
        lateinit var notification: NotificationEntity
    }
}

/**
 * Both checks use equality, so any changed entity is treated as a new item.
 */
private class StationDiffCallback : DiffUtil.ItemCallback<StationNotificationEntity>() {
    override fun areItemsTheSame(oldItem: StationNotificationEntity, newItem: StationNotificationEntity) =
        oldItem == newItem
    override fun areContentsTheSame(oldItem: StationNotificationEntity, newItem: StationNotificationEntity) =
        oldItem == newItem
}
