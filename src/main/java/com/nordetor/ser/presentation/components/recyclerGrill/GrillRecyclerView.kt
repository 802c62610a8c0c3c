/*
 * A RecyclerView that hands grill items and a listener fragment to a GrillAdapter and can scroll
 * to a given row.
 */
package com.nordetor.ser.presentation.components.recyclerGrill

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerFragment
import app.grill.ui.GrillAdapter
import com.nordetor.serdata.entities.GrillDomainEntity

class GrillRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    /**
     * Does nothing unless a GrillAdapter has already been attached, because this view sets none
     * and both calls use safe casts.
     */
    fun setGrills(
        grills: List<GrillDomainEntity>,
        listener: GrillViewPagerFragment?,
    ) {
        (adapter as? GrillAdapter)?.submitList(grills)
        (adapter as? GrillAdapter)?.listener = listener
    }

    /** Scrolls so the grill row at [position] shows (the page's name for scrollToPosition). */
    fun scrollToItem(position: Int) = scrollToPosition(position)
}
