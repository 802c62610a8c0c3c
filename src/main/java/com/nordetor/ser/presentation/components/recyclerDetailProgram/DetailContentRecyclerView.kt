/*
 * A RecyclerView that forwards program detail items and their fragment to a ProgramDetailAdapter.
 * It sets no adapter itself, so one must be attached before setDetailComponents has any effect.
 */
package com.nordetor.ser.presentation.components.recyclerDetailProgram

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailFragment
import com.nordetor.ser.domain.entities.DetailDomainEntity
import programdetail.ProgramDetailAdapter

class DetailContentRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    fun setDetailComponents(
        detailComponents: List<DetailDomainEntity>,
        fragment: ProgramDetailFragment?,
    ) {
        (adapter as? ProgramDetailAdapter)?.submitList(detailComponents)
        (adapter as? ProgramDetailAdapter)?.fragment = fragment
    }
}
