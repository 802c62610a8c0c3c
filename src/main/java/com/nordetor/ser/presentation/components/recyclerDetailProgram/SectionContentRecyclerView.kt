package com.nordetor.ser.presentation.components.recyclerDetailProgram

import adapters.ContentTabListener
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailFragment

/** The content list of a section's detail screen; its adapter is the screen's ContentTabListener. */
class SectionContentRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    /** Does nothing until a ContentTabListener is set as the adapter. */
    fun setItems(items: List<DetailDomainEntity>, fragment: SectionDetailFragment) {
        (adapter as? ContentTabListener)?.setItems(items, fragment)
    }
}
