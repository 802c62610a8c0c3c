/*
 * Shows program search results in a grid and turns taps on them into navigation. initView attaches
 * the adapter and a scroll listener that asks the view model for the next page when the list stops
 * at its bottom. renderState takes each UpdateSearch state, switches between the list and the
 * empty view, and hands the results to the adapter. Paging lives in the view model's shared
 * updateSearchState: this fragment increments page, and the view model resets it to 1 for every
 * new query. Each navigate method wraps an id in an entry object and passes it to its destination
 * under one argument key.
 */
package com.nordetor.ser.presentation.screens.searcher.listen.programs

import app.search.programs.SearchProgramsAdapter
import adapters.SearchProgramsListener
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.presentation.register.BaseFragment
import com.nordetor.ser.R
import com.nordetor.ser.databinding.FragmentSearchProgramBinding
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastEntry
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramEntry
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.register.ScreenTransition

class SearchProgramFragment :
    BaseFragment<SearchProgramState, ScreenTransition.Success, FragmentSearchProgramBinding>(),
    SearchProgramsListener {

    override val viewModel: SearchProgramViewModel by viewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSearchProgramBinding
        get() = FragmentSearchProgramBinding::inflate

    override fun initView() {
        // The adapter is attached only when the inflated layout already has a GridLayoutManager.
        // Otherwise the list has no adapter, and the safe casts in renderState skip submitting
        // results.
        binding?.recyclerView?.layoutManager.let {
            if (it is GridLayoutManager) {
                binding?.recyclerView?.apply {
                    setHasFixedSize(true)
                    adapter = SearchProgramsAdapter()
                }
            }
        }
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When canScrollVertically(1) is false, the bottom edge has been reached. Also
                // requiring SCROLL_STATE_IDLE loads once per stop instead of on every scroll
                // frame.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.run {
                        // Caps paging: starting from page 1, the check passes while page is 1 to
                        // 6, so the highest page requested is 7. Further scrolling then does
                        // nothing until a new query resets page.
                        if (updateSearchState.page <= 6) {
                            updateSearchState.page++
                            val query = updateSearchState.text
                            searchPrograms(
                                updateSearchState.page,
                                updateSearchState.itemPerPage,
                                query
                            )
                        }
                    }
                }
            }
        })
    }

    override fun renderState(state: SearchProgramState) {
        when (state) {
            is SearchProgramState.UpdateSearch -> {
                val searchEntity = state.searchList
                // An empty list shows the empty view, and this includes a failed first page.
                // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
                val emptyResult = searchEntity.isEmpty()
                binding?.run {
                    title.visibility = View.GONE
                    val recyclerView = recyclerView
                    val emptyView = emptyView

                    if (emptyResult) {
                        emptyView.visibility = View.VISIBLE
                        recyclerView.visibility = View.INVISIBLE
                    } else {
                        emptyView.visibility = View.INVISIBLE
                        recyclerView.visibility = View.VISIBLE
                    }
                }
                binding?.recyclerView?.run {
                    (adapter as? SearchProgramsAdapter)?.submitList(searchEntity)

                    (adapter as? SearchProgramsAdapter)?.programListener = this@SearchProgramFragment
                }
            }
        }
    }

    override fun onContent(transition: ScreenTransition.Success) {

    }

    /**
     * Wraps the section id in a ProgramEntry.Program and opens the section screen, using the same
     * argument key as the other navigate methods.
     */
    override fun navigateToSection(sectionId: String) {
        val navController = findNavController()
        val args =
            ProgramEntry.Program(sectionId)
        // The destination reads its entry from the "entryArg" argument
        val bundle = Bundle()
        // Uses Parcelable when ProgramEntry implements it and Serializable otherwise. If it
        // implements neither, this throws UnsupportedOperationException before any navigation
        // happens.
        if (Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
            bundle.putParcelable("entryArg", args as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                throw UnsupportedOperationException(
                    ProgramEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", args as Serializable)
        }
        navController.navigate(R.id.action_searchProgramFragment_to_sectionParentFragment, bundle)
    }

    /**
     * Packs the entry the same way as navigateToSection but opens the program screen.
     */
    override fun navigateToProgram(programId: String) {
        val navController = findNavController()
        val args =
            ProgramEntry.Program(programId)
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
            bundle.putParcelable("entryArg", args as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ProgramEntry::class.java)) {
                throw UnsupportedOperationException(
                    ProgramEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", args as Serializable)
        }
        navController.navigate(R.id.action_searchProgramFragment_to_programParentFragment, bundle)
    }

    /**
     * Checks PodcastEntry instead of ProgramEntry, then packs a PodcastEntry.Podcast for the
     * podcast screen.
     */
    override fun navigateToPodcast(podcastId: String) {
        val navController = findNavController()
        val args =
            PodcastEntry.Podcast(podcastId)
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PodcastEntry::class.java)) {
            bundle.putParcelable("entryArg", args as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(PodcastEntry::class.java)) {
                throw UnsupportedOperationException(
                    PodcastEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("entryArg", args as Serializable)
        }
        navController.navigate(R.id.action_searchProgramFragment_to_podcastParentFragment, bundle)
    }
}
