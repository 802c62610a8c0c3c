package com.nordetor.ser.presentation.components.recyclerRelatedNews

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.news2.NewsDetailAdapter
import com.nordetor.ser.common.entities.NewsDetailEntity
import news.detail.adapter.NewsDetailListener

/**
 * The related news list under a news detail: one row per related news item.
 */
class RelatedNewsRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = NewsDetailAdapter()
    }

    fun setRelatedNewsItems(items: List<NewsDetailEntity>) {
        (adapter as? NewsDetailAdapter)?.submitList(items)
    }

    fun submitItems(items: List<NewsDetailEntity>) {
        (adapter as? NewsDetailAdapter)?.submitList(items)
    }

    /**
     * Rows bound after this call report their taps to listener.
     */
    fun setOnNewsDetailCallback(listener: NewsDetailListener?) {
        (adapter as? NewsDetailAdapter)?.itemListener = listener
    }
}
