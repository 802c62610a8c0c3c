/*
 * Turns a checked-change event into a settings update chosen by kind, with target cast to the type
 * that kind expects.
 */
package app.ui.listeners2

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsFragment
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsState

class CheckedChangeDispatcher(
    private val target: Any,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only kind 0, the only-Wi-Fi switch, acts; any other kind ignores the event.
        when (kind) {
            0 -> {
                val fragment = target as SettingsFragment
                with(fragment.viewModel) {
                    // Writes only on a real change: stored enable=true with isChecked=true does
                    // nothing, while a null stored value is written.
                    val currentValue = onlyWifiLiveData.value as SettingsState.OnlyWifi?
                    if (currentValue == null || isChecked != currentValue.enable) {
                        downloadsUseCase.setOnlyWifi(isChecked)
                        onlyWifiLiveData.value = SettingsState.OnlyWifi(isChecked)
                    }
                }
            }
        }
    }
}
