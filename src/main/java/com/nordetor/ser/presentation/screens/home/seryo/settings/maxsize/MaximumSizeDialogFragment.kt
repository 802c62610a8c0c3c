package com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.presentation.register.BaseMessageFragment
import databinding.MaximumSizeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.maxsize.MaximumSizeAdapter
import ui.maxsize.MaximumSizeSelectHandler

/**
 * The maximum download storage dialog of the settings screen. The stored size comes in the "data"
 * argument; a tap marks a choice, save hands it to the parent fragment (Listener) and closes.
 */
class MaximumSizeDialogFragment : BaseMessageFragment<MaximumSizeState, MaximumSizeTransition>() {

    interface Listener {
        fun onMaximumSizeSelected(item: MaximumSizeModel)
    }

    override val viewModel: MaxSizeViewModel by viewModel {
        parametersOf(arguments?.getLong("data", -1L) ?: -1L)
    }

    private lateinit var binding: MaximumSizeBinding

    private lateinit var adapter: MaximumSizeAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MaximumSizeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        adapter = MaximumSizeAdapter(viewLifecycleOwner, MaximumSizeSelectHandler(this, binding))
        binding.list.adapter = adapter
        binding.saveButton.setOnClickListener { viewModel.onSaveClicked() }
        binding.closeButton.setOnClickListener { dismiss() }
    }

    override fun renderState(state: MaximumSizeState) {
        when (state) {
            is MaximumSizeState.DataLoaded -> adapter.submitList(state.items)
        }
    }

    override fun showDialogContent(contentTransition: MaximumSizeTransition) {
        when (contentTransition) {
            is MaximumSizeTransition.Selected -> {
                (parentFragment as? Listener)?.onMaximumSizeSelected(contentTransition.item)
                dismiss()
            }
        }
    }
}

/** The dialog under the name its list's handlers (ui.maxsize) give it. */
typealias MaximumSizeFragment = MaximumSizeDialogFragment
