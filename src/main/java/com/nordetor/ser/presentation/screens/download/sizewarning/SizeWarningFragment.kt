/*
 * Shows a dialog-style message that reports a size, filled in once the view model delivers it.
 * onCreateView inflates the layout, initView sets the fixed title and the accept button, and
 * renderState writes the size message when a DataLoaded state arrives. Both the accept button and
 * a Close transition end the screen through dismiss().
 */
package com.nordetor.ser.presentation.screens.download.sizewarning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.presentation.register.BaseMessageFragment
import com.nordetor.base.presentation.BaseState
import com.nordetor.ser.R
import app.binding.SizeWarningBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SizeWarningFragment : BaseMessageFragment<BaseState, SizeWarningTransition>() {

    override val viewModel : SizeWarningViewModel by viewModel()
    private lateinit var binding: SizeWarningBinding

    override fun showDialogContent(transition: SizeWarningTransition) {
        when (transition) {
            is SizeWarningTransition.Close -> {
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent and not attached, so the returned root is left for the
        // framework to place.
        binding = SizeWarningBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun initView() {

        val tvContentMessageText = getString(R.string.size_warning_title)
        binding.tvOk.text = tvContentMessageText

        val contentMessagetext = getString(R.string.accept)
        binding.btAccept.text = contentMessagetext
        binding.btAccept.setOnClickListener { dismiss() }

    }

    override fun renderState(state: BaseState) {
        when (val sizeWarningState = state as SizeWarningState) {
            is SizeWarningState.DataLoaded -> {
                // The size string is the format argument, so a size of "120 MB" is inserted where
                // the resource puts its placeholder.
                val contentMessagetext = getString(R.string.size_info_message, sizeWarningState.size)
                binding.tvContentMessage.text = contentMessagetext
            }
        }
    }



}
