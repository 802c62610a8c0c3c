/*
 * Shows station chips in a horizontal list whose adapter is created with the view. The callback
 * set through setOnHomeNewsStationCallback reaches the adapter only at the next setNewsStations
 * call, so it should be set before the stations are submitted.
 */
package com.nordetor.ser.presentation.components.recyclerHomeNewsStations

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import stations.HomeNewsStationCallback

/**
 * The horizontal strip of station chips above the news sections.
 */
class HomeNewsStationRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    private var onHomeNewsStationCallback: HomeNewsStationCallback? = null

    /** The screen told about a tapped station. */
    fun setOnHomeNewsStationCallback(callback: HomeNewsStationCallback?) {
        onHomeNewsStationCallback = callback
    }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = NewsStationAdapter()
    }

    /**
     * Hands the current callback to the adapter, then submits the list. The adapter's diff updates
     * only the chips whose id or contents changed.
     */
    fun setNewsStations(stations: List<RadioStationEntity>) {
        (adapter as? NewsStationAdapter)?.clickListener = onHomeNewsStationCallback
        (adapter as? NewsStationAdapter)?.submitList(stations)
    }
}
