package com.nordetor.ser.presentation.screens.searcher.listen.audios

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.presentation.register.BaseFragment
import app.presentation.register.ScreenTransition
import app.search2.SearchService
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.databinding.FragmentSearchAudiosBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The episodes tab of the search screen: for the searched text of SearchAudiosViewModel it shows
 * the server's episodes, ten a page, the next page when the list is scrolled to its end (as the
 * programmes tab pages, up to the seventh).
 */
class SearchAudiosFragment :
    BaseFragment<SearchAudiosState, ScreenTransition.Success, FragmentSearchAudiosBinding>() {

    override val viewModel: SearchAudiosViewModel by viewModel()
    private val searchService: SearchService by inject()
    private val episodes = EpisodesAdapter()
    private var text = ""
    private var page = 1
    private var loadJob: Job? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSearchAudiosBinding
        get() = FragmentSearchAudiosBinding::inflate

    override fun initView() {
        binding?.recyclerView?.adapter = episodes
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && page <= 6 && loadJob?.isActive != true) load(++page)
            }
        })
    }

    override fun renderState(state: SearchAudiosState) {
        when (state) {
            is SearchAudiosState.UpdateSearch -> {
                binding?.title?.text = state.text
                text = state.text
                page = 1
                load(page)
            }
        }
    }

    /** One page of episodes for the searched text: the first replaces the list, the next ones add to it; a failed page adds none. */
    private fun load(page: Int) {
        val query = text
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            val found = runCatching { searchService.searchAudios(query, page, 10, "1").body() }.getOrNull().orEmpty()
            if (query == text) episodes.submitList((if (page == 1) emptyList() else episodes.currentList) + found)
        }
    }

    override fun onContent(transition: ScreenTransition.Success) {
    }

    /** The episodes found, each row its name. */
    private class EpisodesAdapter : ListAdapter<AudioEntity, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<AudioEntity>() {
        override fun areItemsTheSame(oldItem: AudioEntity, newItem: AudioEntity) = oldItem.audioId == newItem.audioId
        override fun areContentsTheSame(oldItem: AudioEntity, newItem: AudioEntity) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = getItem(position).audioName
        }
    }
}
