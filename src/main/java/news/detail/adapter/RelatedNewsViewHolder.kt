/*
 * Wraps a ListItemRecyclerBinding; when created, its container gets an empty related-news item
 * list.
 */
package news.detail.adapter

import app.binding.ListItemRecyclerBinding
import base.BaseViewHolder

class RelatedNewsViewHolder(val binding: ListItemRecyclerBinding) :
    BaseViewHolder(binding.root) {

    init {
        binding.container.setRelatedNewsItems(emptyList())
    }
}
