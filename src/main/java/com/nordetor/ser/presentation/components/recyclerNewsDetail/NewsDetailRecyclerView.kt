package com.nordetor.ser.presentation.components.recyclerNewsDetail

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.common.entities.NewsDetailEntity
import news.detail.adapter.NewsDetailAdapter
import news.detail.adapter.NewsDetailListener

/**
 * The list of a news detail screen: its rows (headers, paragraphs, images, audios, videos, ads,
 * related news) are drawn by the NewsDetailAdapter the screen sets.
 */
class NewsDetailRecyclerView(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context)
    }

    /** Rows bound after this call report their taps to listener. */
    fun setOnNewsDetailCallback(listener: NewsDetailListener?) {
        (adapter as? NewsDetailAdapter)?.listener = listener
    }

    fun updateItems(items: List<NewsDetailEntity>) {
        (adapter as? NewsDetailAdapter)?.submitList(items)
    }
}
