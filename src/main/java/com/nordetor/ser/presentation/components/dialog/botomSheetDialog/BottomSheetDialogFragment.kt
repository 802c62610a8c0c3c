/*
 * Shows a bottom-sheet-styled dialog whose message text comes from BottomSheetDialogViewModel and
 * whose accept button only closes it. The Koin-provided view model emits
 * BottomSheetDialogState.GeoMessage values, and renderState writes their text into textMessage.
 * The listener is taken from the host context in onAttach or from the parent fragment in
 * onParentFragmentAttached, and whichever runs later wins.
 */
package com.nordetor.ser.presentation.components.dialog.botomSheetDialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.nordetor.ser.R
import app.binding.BottomSheetDialogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.register.BaseDialogScreen
import app.presentation.register.ScreenTransition

class BottomSheetDialogFragment :
    BaseDialogScreen<BottomSheetDialogState, ScreenTransition.Success, BottomSheetDialogBinding>() {

    /**
     * Gives the delegated property's JVM getter another name so it cannot clash with the
     * getViewModel() override below, which has the same JVM signature.
     */
    @get:JvmName("screenViewModel")
    private val viewModel: BottomSheetDialogViewModel by viewModel()
    var listener: BottomSheetDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is BottomSheetDialogListener) listener = context
    }

    override fun onParentFragmentAttached(parent: Fragment) {
        // Overwrites any listener set in onAttach, with null when the parent does not implement
        // the interface.
        listener = parent as? BottomSheetDialogListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or it will not apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> BottomSheetDialogBinding {
        return BottomSheetDialogBinding::inflate
    }

    override fun getViewModel(): BottomSheetDialogViewModel = viewModel

    override fun initView() {
       // Safe calls because binding is nullable in the base class.
       binding?.buttonAccept?.setOnClickListener{ dismiss() }
    }

    override fun renderState(state: BottomSheetDialogState) {
        when (state) {
            is BottomSheetDialogState.GeoMessage -> binding?.textMessage?.text = state.geoMessageText
        }
    }

    /**
     * Success carries nothing this dialog reacts to.
     */
    override fun showContent(transition: ScreenTransition.Success) {}

    /**
     * Has no methods, so it only marks a host that wants to be picked up as listener.
     */
    interface BottomSheetDialogListener
}
