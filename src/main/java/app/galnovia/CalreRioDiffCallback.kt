package app.galnovia

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel

/**
 * Diff of the home cover rows: two rows are the same item when they are of one subtype and, for
 * sections that carry a cover id, have the same id; their contents are the same when equal.
 */
class CalreRioDiffCallback : DiffUtil.ItemCallback<CalreRioRecyclerModel>() {

    override fun areItemsTheSame(oldItem: CalreRioRecyclerModel, newItem: CalreRioRecyclerModel): Boolean {
        if (oldItem::class != newItem::class) return false
        val oldId = idOf(oldItem)
        return if (oldId != null) oldId == idOf(newItem) else oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: CalreRioRecyclerModel, newItem: CalreRioRecyclerModel): Boolean =
        oldItem == newItem

    private fun idOf(item: CalreRioRecyclerModel): String? = when (item) {
        is CalreRioRecyclerModel.SerNews.Content -> item.id
        is CalreRioRecyclerModel.SerTellsYou.Content -> item.id
        is CalreRioRecyclerModel.SerCantMiss.Content -> item.id
        is CalreRioRecyclerModel.SerSpecialFeatured.Content -> item.id
        is CalreRioRecyclerModel.SerFeaturedAudio.Content -> item.id
        is CalreRioRecyclerModel.VideoCarrusel.Content -> item.id
        is CalreRioRecyclerModel.AlertBar.Content -> item.id
        is CalreRioRecyclerModel.Ad.Content -> item.advertisement.position.toString()
        else -> null
    }
}
