/*
 * A plain RecyclerView with a nullable PlayerItemsAdapter field. Setting trackAdapter does not by
 * itself install it as the list's adapter.
 */
package com.nordetor.ser.presentation.components.recyclerTrack

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.player.list.PlayerItemsAdapter

class TrackRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : RecyclerView(context, attrs) {

    var trackAdapter : PlayerItemsAdapter? = null
}
