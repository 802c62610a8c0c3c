/*
 * A RecyclerView that owns a NewsSectionAdapter, feeds it sections together with a click callback,
 * and can mark one section as selected.
 */
package com.nordetor.ser.presentation.components.recyclerHomeNewsSections

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.common.entities.NewsSectionEntity
import news.sections.HomeNewsSectionCallback
import news.sections.NewsSectionAdapter

class HomeNewsSectionRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    /**
     * Read only while setNewsSections runs, so it must be assigned before that call. A later
     * change does not reach the adapter until the next call.
     */
    var onHomeNewsSectionCallback : HomeNewsSectionCallback? = null
    init {
        adapter = NewsSectionAdapter()
    }

    fun setNewsSections(
        stations: List<NewsSectionEntity>,
    ) {
        (adapter as? NewsSectionAdapter)?.submitList(stations)
        (adapter as? NewsSectionAdapter)?.clickListener = onHomeNewsSectionCallback
    }

    /**
     * Marks the section at [position] selected and scrolls the strip to it.
     */
    fun selectItem(position: Int) {
        // Returns early if the adapter has been replaced by another type.
        val sections = (adapter as? NewsSectionAdapter)?.currentList ?: return
        // Out-of-range positions are ignored, for example 5 in a list of 3. Only the item at
        // position is flagged and redrawn, and the others keep their flags.
        if (position in sections.indices) {
            sections[position].isSelected = true
            adapter?.notifyItemChanged(position)
            scrollToPosition(position)
        }
    }
}
