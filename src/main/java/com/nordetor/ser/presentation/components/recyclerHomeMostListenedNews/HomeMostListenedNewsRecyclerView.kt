package com.nordetor.ser.presentation.components.recyclerHomeMostListenedNews

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import mostlistened.HomeMostListenedNewsAdapter

class HomeMostListenedNewsRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    init {
        // The adapter is attached at construction, so data can be submitted once inflated.
        adapter = HomeMostListenedNewsAdapter()
    }
}
