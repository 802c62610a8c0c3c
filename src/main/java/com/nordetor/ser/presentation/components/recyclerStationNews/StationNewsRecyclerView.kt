/*
 * Shows one station's news headlines as a horizontal row of fixed-width text views. The screen
 * passes the list and the listener together through setSerNewsEntityList, and the adapter reads
 * that listener each time it binds a row. NewsDiff lets ListAdapter keep rows whose item has the
 * same newsId and rebind only those whose contents differ.
 */
package com.nordetor.ser.presentation.components.recyclerStationNews

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.programs.ProgramClickListener
import com.nordetor.serdata.entities.news.SerNewsEntity
import news.NewsActionListener

/**
 * The horizontal list of one station's news headlines in the home cover. A tap on a headline
 * tells the listener the news id and its front title.
 */
class StationNewsRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private val newsAdapter = NewsAdapter()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = newsAdapter
    }

    fun setSerNewsEntityList(news: List<SerNewsEntity>, listener: NewsActionListener) {
        // The listener is set before the list is submitted, so rows bound from this list use it;
        // rows bound earlier keep their old listener until they are rebound.
        newsAdapter.listener = listener
        newsAdapter.submitList(news)
    }

    class NewsHolder(val title: TextView) : ViewHolder(title)

    private class NewsAdapter : ListAdapter<SerNewsEntity, NewsHolder>(NewsDiff()) {
        var listener: NewsActionListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsHolder {
            // Converts 12dp to pixels; at density 2.0 this gives 24 px of padding on every side.
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics
            ).toInt()
            val title = TextView(parent.context).apply {
                // Each row is 70% of the screen width, so a 1080 px screen gives 756 px rows.
                layoutParams = LayoutParams(
                    (parent.resources.displayMetrics.widthPixels * 0.7f).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(padding, padding, padding, padding)
                maxLines = 3
            }
            return NewsHolder(title)
        }

        override fun onBindViewHolder(holder: NewsHolder, position: Int) {
            val news = getItem(position)
            holder.title.text = news.titleFront
            // The click listener is rebuilt on every bind, so a recycled row reports its current
            // item.
            holder.title.setOnClickListener(ProgramClickListener(1, listener, news))
        }
    }

    private class NewsDiff : DiffUtil.ItemCallback<SerNewsEntity>() {
        /**
         * Items match by newsId; a match whose fields compare unequal with == is rebound in place.
         */
        override fun areItemsTheSame(oldItem: SerNewsEntity, newItem: SerNewsEntity) = oldItem.newsId == newItem.newsId
        override fun areContentsTheSame(oldItem: SerNewsEntity, newItem: SerNewsEntity) = oldItem == newItem
    }
}
