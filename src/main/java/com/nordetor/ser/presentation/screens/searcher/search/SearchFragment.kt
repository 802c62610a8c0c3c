/*
 * The main search screen: a two-tab pager plus a search field that mirrors the query held by the
 * shared search handler, through SearcherViewModel's SearchField state. Tapping the search icon
 * opens the search dialog, which writes the query back to that handler.
 */
package com.nordetor.ser.presentation.screens.searcher.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.presentation.register.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.nordetor.ser.R
import com.nordetor.ser.databinding.SearchFragmentLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import tabs.SearchPagerAdapter

class SearchFragment : BaseFragment<SearcherState, SearcherTransition, SearchFragmentLayoutBinding>() {

    override val viewModel: SearcherViewModel by viewModel()
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> SearchFragmentLayoutBinding
        get() = SearchFragmentLayoutBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Queues a Navigate transition on every creation, so handleTransition moves straight to
        // the articles destination with an empty Bundle.
        viewModel.transition.value = SearcherTransition.Navigate
    }

    override fun initView() {
        binding?.searchIcon?.setOnClickListener {
            view?.findNavController()?.navigate(R.id.action_searchFragment_to_searchDialog)
        }

        binding?.closeButton?.setOnClickListener {
            findNavController().navigateUp()
        }

        binding?.apply {
            val adapter = SearchPagerAdapter(this@SearchFragment)
            pager.adapter = adapter
            // Swiping is turned off, so pages change only through the tabs.
            pager.isUserInputEnabled = false
            // Position 0 is labelled episodes; every other position gets the programs label.
            TabLayoutMediator(tab, pager) { tab, position ->
                tab.setText(if (position == 0) R.string.search_tab_episodes else R.string.search_tab_programs)
            }.attach()
        }
    }

    override fun renderState(state: SearcherState) {
        when (state) {
            is SearcherState.SearchField -> binding?.apply {
                // Renders the query text pushed by SearcherViewModel; for example, a search for
                // "news" in the dialog shows "news" here.
                searchField.setText(state.field)
            }
        }
    }

    override fun handleTransition(transition: SearcherTransition) {
        when (transition) {
            is SearcherTransition.Navigate -> findNavController().navigate(
                R.id.action_global_search_to_articles,
                Bundle()
            )
        }
    }
}
