package com.nordetor.ser.presentation.screens.searcher.listen.audios

import android.view.LayoutInflater
import android.view.ViewGroup
import app.presentation.register.BaseFragment
import app.presentation.register.ScreenTransition
import com.nordetor.ser.databinding.FragmentSearchAudiosBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The episodes tab of the search screen: it follows the searched text of SearchAudiosViewModel.
 */
class SearchAudiosFragment :
    BaseFragment<SearchAudiosState, ScreenTransition.Success, FragmentSearchAudiosBinding>() {

    override val viewModel: SearchAudiosViewModel by viewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSearchAudiosBinding
        get() = FragmentSearchAudiosBinding::inflate

    override fun initView() {
    }

    override fun renderState(state: SearchAudiosState) {
        when (state) {
            is SearchAudiosState.UpdateSearch -> binding?.title?.text = state.text
        }
    }

    override fun onContent(transition: ScreenTransition.Success) {
    }
}
