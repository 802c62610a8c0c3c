/*
 * Handles the accept-conditions checkbox on the data completion screen: it stores the checked
 * state, recomputes continueEnabled, publishes the state and tracks the change.
 */
package app.register

import android.widget.CompoundButton

import com.nordetor.ser.presentation.screens.register.CompleteDataFragment
import com.nordetor.ser.presentation.screens.register.CompleteViewModel

class AcceptTermsCheckedListener(val fragment: CompleteDataFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        val viewModel: CompleteViewModel = fragment.viewModel
        viewModel.state.conditionsAccepted = isChecked
        // Continuing needs both the accepted conditions and valid data
        viewModel.state.continueEnabled = (viewModel.state.conditionsAccepted && viewModel.state.dataValid)
        // The state is pushed only after both flags are written, so observers never see
        // continueEnabled lagging behind the checkbox. The same state object is passed each time.
        viewModel.stateData.update(viewModel.state)
        fragment.viewModel.trackEvent("Check aceptar condiciones", "Acepto condiciones", isChecked)
    }
}
