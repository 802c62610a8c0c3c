/*
 * A RecyclerView that installs a new MostListenedNewsAdapter at construction and exposes nothing
 * more than that.
 */
package com.nordetor.ser.presentation.components.recyclerHomeMostReadNews

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import news.mostlistened.MostListenedNewsAdapter

class HomeMostReadNewsRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    init {
        adapter = MostListenedNewsAdapter()
    }
}
