package app.register

import android.widget.CompoundButton

import com.nordetor.ser.presentation.screens.register.CompleteDataFragment
import com.nordetor.ser.presentation.screens.register.CompleteViewModel
import androidx.lifecycle.l

/**
 * Mirrors the checkbox into the form state, recomputes whether the button is enabled, publishes
 * the state and tracks the change.
 */
class AcceptTermsCheckedListener(val fragment: CompleteDataFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        val viewModel: CompleteViewModel = fragment.viewModel
        val state = viewModel.validationState()
        state.cbChecked = isChecked
        // Continuing needs both the accepted conditions and a valid birthday
        state.enableButton = (state.cbChecked && state.birthdayCorrect)
        // Both flags are set before publishing, so observers never see an enabled button that
        // disagrees with the checkbox.
        viewModel.state.l(state)
        fragment.viewModel.trackEvent("Check aceptar condiciones", "Acepto condiciones", isChecked)
    }
}
