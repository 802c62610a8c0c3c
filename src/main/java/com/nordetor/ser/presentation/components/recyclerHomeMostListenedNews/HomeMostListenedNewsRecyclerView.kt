/*
 * A RecyclerView that installs a new MostListenedNewsAdapter at construction and offers no method
 * of its own to fill it.
 */
package com.nordetor.ser.presentation.components.recyclerHomeMostListenedNews

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import news.mostlistened.MostListenedNewsAdapter

class HomeMostListenedNewsRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    init {
        adapter = MostListenedNewsAdapter()
    }
}
