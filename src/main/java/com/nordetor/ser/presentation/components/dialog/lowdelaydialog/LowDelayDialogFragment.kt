/*
 * Shows the low-delay dialog, with a switch, a seconds text and several buttons, and drives it
 * from LowDelayDialogViewModel. The seconds value passed in is kept in the fragment arguments and
 * handed to the view model through Koin's parametersOf, where it becomes initialDelay. renderState
 * maps each LowDelayDialogState onto the views. onTransition passes a Success transition's seconds
 * to the listener, which comes from the host context or the parent fragment and is cleared on
 * detach. binding is set only in onCreateView, so initView and renderState must run after it.
 */
package com.nordetor.ser.presentation.components.dialog.lowdelaydialog

import actions.ClickAction
import app.ui.actions.ClickListener
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.home.audio.ClickDispatcher
import com.nordetor.ser.R
import com.nordetor.ser.databinding.AlertMultiviewBinding
import app.ui.listeners.ViewClickListener
import app.lowdelay.LowDelayCheckedListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.presentation.register.BaseMessageFragment

class LowDelayDialogFragment() :
    BaseMessageFragment<LowDelayDialogState, LowDelayDialogTransition>() {
    /** maxSeconds goes into the arguments, so the dialog comes back with it when it is re-created. */
    constructor(maxSeconds: Int) : this() { arguments = bundleOf("maxSeconds" to maxSeconds) }

    /**
     * requireArguments throws when the no-argument constructor was used and no arguments were set.
     * A missing key reads as 0.
     */
    val maxSeconds get() = requireArguments().getInt("maxSeconds")

    var listener: LowDelayDialogListener? = null
    lateinit var binding: AlertMultiviewBinding


    override fun onParentFragmentAttached(parent: Fragment) {
        listener = parent as? LowDelayDialogListener
    }

    override fun onTransition(transition: LowDelayDialogTransition) {
        when (transition) {
            is LowDelayDialogTransition.Success -> listener?.onDelaySelected(transition.seconds)
        }
    }

    interface LowDelayDialogListener {
        fun onDelaySelected(seconds: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.alert_multiview, null, false).also {
             // Binds to the inflated root so the views can be reached through binding.
             binding = AlertMultiviewBinding.bind(it)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is LowDelayDialogListener) listener = context
    }

    override fun onDetach() {
        super.onDetach()

        // Drops the reference so a detached host is no longer called.
        listener = null
    }

    /**
     * Lazy: maxSeconds is read, and the arguments must exist, when the view model is first
     * accessed.
     */
    override val viewModel by viewModel<LowDelayDialogViewModel> { parametersOf(maxSeconds) }

    override fun initView(){
        // Each control gets a different listener type built from this fragment, and for the
        // buttons a number whose meaning lies inside that listener class.
        val onDelayCheckedChangeListener = LowDelayCheckedListener(this)
        binding.buttonExtra.setOnCheckedChangeListener(onDelayCheckedChangeListener)

        val leftClickListener = ClickDispatcher(this, 13)
        binding.buttonLeft.setOnClickListener(leftClickListener)

        val rightClickListener = ViewClickListener(this, 15)
        binding.buttonRight.setOnClickListener(rightClickListener)

        val headerClickListener = ClickListener(this, 12)
        binding.buttonHeaderOneOption.setOnClickListener(headerClickListener)

        val bodyClickListener = ClickAction(this, 15)
        binding.buttonMiddle.setOnClickListener(bodyClickListener)

    }

    override fun renderState(state: LowDelayDialogState) {
        when (state) {
            is LowDelayDialogState.LowDelayShow -> {
                // The section is hidden unless the maximum reported by the view model is positive.
                // The text below uses maxSeconds from the arguments, not a value from the state.
                binding.clLowDelay.visibility = if(state.isEnable) View.VISIBLE else View.GONE
                binding.tvLowDelay.text = context?.resources?.getString(R.string.disable_low_delay, maxSeconds.toString())
            }
            is LowDelayDialogState.LowDelay -> {
                // Here the seconds come from the state itself, so they can differ from maxSeconds.
                binding.tvLowDelay.text = context?.resources?.getString(R.string.disable_low_delay, state.seconds.toString())
            }
            is LowDelayDialogState.Switch -> {
                // Changing isChecked fires the checked-change listener set in initView.
                binding.buttonExtra.isChecked = state.isChecked
            }
        }
    }
}
