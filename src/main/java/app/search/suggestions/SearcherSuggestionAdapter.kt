/*
 * Shows search suggestion strings in a RecyclerView list, with rows diffed by
 * SuggestionDiffCallback. Each row is inflated from suggestion_item, its required views are looked
 * up by id, and they are wrapped in a SuggestionItemBinding held by a SuggestionViewHolder.
 * Binding writes the same string into all three text views.
 */
package app.search.suggestions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.binding.SuggestionItemBinding
import com.nordetor.ser.R
import com.nordetor.ser.presentation.screens.searcher.watch.SuggestionListener
import base.BaseViewHolder

class SearcherSuggestionAdapter: ListAdapter<String, BaseViewHolder>(SuggestionDiffCallback()) {
    var listener: SuggestionListener? = null
    /**
     * The cast requires holders made by onCreateViewHolder below.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as SuggestionViewHolder).run { getItem(position).let { s -> binding.textSecond.text = s; binding.textThird.text = s; binding.textFirst.text = s; binding.imageView.setOnClickListener(View.OnClickListener {}) } }
    }
    /**
     * Every lookup must succeed: a missing view throws NullPointerException naming the resource.
     * layout_first and image_close are only checked for presence and are not kept.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.suggestion_item, parent, false)
        val im = v.findViewById<AppCompatImageView?>(R.id.imageView) ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.imageView)))
        v.findViewById<ConstraintLayout?>(R.id.layout_first) ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.layout_first)))
        v.findViewById<AppCompatImageView?>(R.id.image_close) ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.image_close)))
        val t1 = v.findViewById<AppCompatTextView?>(R.id.textFirst) ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.textFirst)))
        val t2 = v.findViewById<AppCompatTextView?>(R.id.textSecond) ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.textSecond)))
        val t3 = v.findViewById<AppCompatTextView?>(R.id.textThird) ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(R.id.textThird)))
        // The inflated root is cast to ConstraintLayout, so the layout's root must be one.
        return SuggestionViewHolder(SuggestionItemBinding(v as ConstraintLayout, im, t1, t2, t3))
    }
}
