package com.nordetor.ser.presentation.components.contextualdialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.R

/** One row of the contextual sheet: icon and label of a ContextualItem; a tap acts on the sheet. */
class ContextualDialogHolder(itemView: View, val dialog: ContextualDialogTransition?) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: ContextualItem) {
        itemView.findViewById<ImageView>(R.id.contextualIcon)?.setImageResource(item.icon)
        itemView.findViewById<TextView>(R.id.contextualTitle)?.text = item.title
        itemView.isActivated = item.selected
        itemView.setOnClickListener(app.podcast.list.ContextualClickListener(3, this, item))
    }
}
