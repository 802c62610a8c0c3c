/*
 * Turns NewsModel items into text rows. ListAdapter diffs each submitted list with
 * NewsDiffCallback. onCreateViewHolder builds the row view in code with no layout file, and
 * onBindViewHolder fills it from the item at that position.
 */
package news

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.news.NewsModel
import util.dp

/**
 * The saved news of the personal zone: one text row per news item (summary, then author and
 * date).
 */
class NewsAdapter : ListAdapter<NewsModel, NewsAdapter.NewsViewHolder>(NewsDiffCallback()) {

    class NewsViewHolder(val text: AppCompatTextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val text = AppCompatTextView(parent.context).apply {
            // Each row is 240dp wide and only as tall as its text, so rows keep one width however
            // long the summary is.
            layoutParams = RecyclerView.LayoutParams(240.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(8.dp, 8.dp, 8.dp, 8.dp)
        }
        return NewsViewHolder(text)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val news = getItem(position)
        // Empty parts are dropped before joining, so summary "S", author "" and date "D" give
        // "S\nD" with no stray separator, and an all-empty item leaves the row blank.
        holder.text.text = listOf(news.summary, listOf(news.author, news.date).filter { it.isNotEmpty() }.joinToString(" · "))
            .filter { it.isNotEmpty() }.joinToString("\n")
    }

    class NewsDiffCallback : DiffUtil.ItemCallback<NewsModel>() {
        override fun areItemsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean = oldItem == newItem
    }
}
