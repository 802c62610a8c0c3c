package com.nordetor.ser.presentation.components.recyclerNewsCovers

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.presentation.screens.news.SerNewsAdapter
import com.nordetor.ser.presentation.screens.news.SerNewsFragment
import com.nordetor.ser.presentation.screens.news.SerNewsViewEntity

/**
 * The news feed list: cover cards, ad slots and the most-listened / most-read strips.
 */
class NewsCoversRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * The adapter is built on the first call with the fragments that receive the taps; later calls
     * only submit the new list.
     */
    fun setNewsCovers(
        coverFragment: SerNewsFragment?,
        mostListenedFragment: SerNewsFragment,
        mostReadFragment: SerNewsFragment,
        covers: List<SerNewsViewEntity>
    ) {
        if (adapter !is SerNewsAdapter) {
            adapter = SerNewsAdapter(coverFragment, mostListenedFragment, mostReadFragment)
        }
        (adapter as SerNewsAdapter).submitList(covers)
    }
}
