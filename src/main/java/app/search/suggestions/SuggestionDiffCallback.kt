package app.search.suggestions

import androidx.recyclerview.widget.DiffUtil

/**
 * Suggestions are plain strings: two rows are the same item, with the same content, when their
 * texts are equal.
 */
class SuggestionDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
