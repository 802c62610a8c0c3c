/*
 * Supplies the contextual sheet's list with one row per ContextualItem; each
 * ContextualDialogHolder keeps the sheet so that a tap on its row acts on that sheet.
 */
package com.nordetor.ser.presentation.components.contextualdialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.R

/** The rows of the contextual sheet (the entry's listItem). */
class ContextualDialogAdapter(
    private val dialog: ContextualDialogTransition,
    private val items: List<ContextualItem>
) : RecyclerView.Adapter<ContextualDialogHolder>() {

    /**
     * Every row inflates contextual_item without attaching it, since RecyclerView adds the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContextualDialogHolder =
        ContextualDialogHolder(LayoutInflater.from(parent.context).inflate(R.layout.contextual_item, parent, false), dialog)

    override fun onBindViewHolder(holder: ContextualDialogHolder, position: Int) = holder.bind(items[position])

    /**
     * Fixes the row count to the list given at construction.
     */
    override fun getItemCount(): Int = items.size
}
