/*
 * Installs a RadioStationAdapter when constructed. setHasFixedSize(true) lets RecyclerView skip
 * relayout of the view itself when the station list changes.
 */
package com.nordetor.ser.presentation.components.recyclerSerYoStations

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.radiostation.list.RadioStationAdapter

class SerYoStationRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {

    init {
        setHasFixedSize(true)
        adapter = RadioStationAdapter()
    }
}
