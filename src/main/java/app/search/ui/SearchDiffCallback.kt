package app.search.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * Search strings are their own identity: two rows are the same item when their texts are equal.
 */
class SearchDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
