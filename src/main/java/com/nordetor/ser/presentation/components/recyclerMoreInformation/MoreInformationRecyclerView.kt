/*
 * Lists the more-information links of a news detail through one adapter created with the view,
 * showing each link's url in a simple text row. setMoreInformationItems and submitItems submit the
 * list in the same way. A tap on a link with a non-empty newsId goes to onMoreInfoClicked, and any
 * other tap goes to onUrlClick with the url. Nothing is reported while no listener is set.
 */
package com.nordetor.ser.presentation.components.recyclerMoreInformation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.common.entities.MoreInfoEntity
import news.detail.adapter.NewsDetailListener

/**
 * The "more information" links under a news detail: one row per link. A link to another news
 * item (newsId set) opens that news; any other link opens its url.
 */
class MoreInformationRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    private val linksAdapter = LinksAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = linksAdapter
    }

    fun setMoreInformationItems(items: List<MoreInfoEntity>) {
        linksAdapter.submitList(items)
    }

    fun submitItems(items: List<MoreInfoEntity>) {
        linksAdapter.submitList(items)
    }

    /**
     * Rows bound after this call report their taps to listener.
     */
    fun setOnNewsDetailCallback(listener: NewsDetailListener?) {
        linksAdapter.listener = listener
    }

    private class LinksAdapter : ListAdapter<MoreInfoEntity, LinkViewHolder>(LinkDiff()) {
        var listener: NewsDetailListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder =
            LinkViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
            )

        override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
            val item = getItem(position)
            val callback = listener
            holder.text.text = item.url
            holder.text.setOnClickListener {
                // For example, a link with an empty newsId opens its url. A link with a newsId
                // opens that news even when its url is also set.
                if (item.newsId.isNotEmpty()) callback?.onMoreInfoClicked(item) else callback?.onUrlClick(item.url)
            }
        }
    }

    private class LinkViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private class LinkDiff : DiffUtil.ItemCallback<MoreInfoEntity>() {
        /**
         * A row counts as the same link only when both newsId and url match, so a changed url is
         * diffed as a removal plus an insertion, not an update.
         */
        override fun areItemsTheSame(oldItem: MoreInfoEntity, newItem: MoreInfoEntity) =
            oldItem.newsId == newItem.newsId && oldItem.url == newItem.url

        /**
         * Contents are compared with the entity's equals, and a row whose contents are equal is
         * not rebound.
         */
        override fun areContentsTheSame(oldItem: MoreInfoEntity, newItem: MoreInfoEntity) = oldItem == newItem
    }
}
