/*
 * Loads the next page of a section when its list is scrolled to the bottom.
 */
package com.nordetor.ser.presentation.screens.home.mivira.programs.sections

import androidx.recyclerview.widget.RecyclerView

class SectionScrollListener(val fragment: SectionDetailFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Al llegar al final de la lista, pedimos la siguiente página
        if (!recyclerView.canScrollVertically(1) &&
            newState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            val viewModel = fragment.viewModel
            // The page is raised before the call, so the request uses the new value; for example,
            // page 1 makes this request ask for page 2 with page size 20, and the results go to
            // successMoreItems or errorFilter.
            viewModel.filterParams().page = viewModel.filterParams().page + 1
            viewModel.getSectionDetail.invoke(
                viewModel.filterParams().section,
                viewModel.filterParams().program,
                viewModel.filterParams().order,
                viewModel.filterParams().filter,
                viewModel.filterParams().page,
                20,
                viewModel::errorFilter,
                viewModel::successMoreItems
            )
        }
    }

}
