/*
 * Checkbox listener that copies the checked state into the low-delay dialog's view model: it sets
 * the enable flag on the shown state, publishes it again, and resets the delay seconds from
 * initialDelay.
 */
package app.lowdelay

import android.widget.CompoundButton
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogFragment
import com.nordetor.ser.presentation.components.dialog.lowdelaydialog.LowDelayDialogState

class LowDelayCheckedListener(val dialog: LowDelayDialogFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        dialog.viewModel.apply {

            (maxDelay.value as LowDelayDialogState.LowDelayShow).isEnable = isChecked
            showLiveData.value = maxDelay.value as LowDelayDialogState.LowDelayShow
            getDelayState().seconds = if (!isChecked && initialDelay == 0) {
                0
            } else {
                initialDelay
            }
            // The same delay state object is set again so that observers receive the new seconds.
            delayLiveData.value = getDelayState()
        }
    }

}
