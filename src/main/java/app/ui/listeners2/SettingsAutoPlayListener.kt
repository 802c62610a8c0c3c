/*
 * Saves the auto-play switch under the playOnInit preference and updates autoPlayLiveData,
 * skipping both when the switch already matches the stored state.
 */
package app.ui.listeners2

import android.widget.CompoundButton
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsFragment
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsState
import com.nordetor.ser.presentation.screens.home.seryo.settings.enabled

class SettingsAutoPlayListener(
    private val fragment: SettingsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(fragment.viewModel) {
            // Example: stored AutoPlay with enabled=false and isChecked=true writes true and then
            // posts AutoPlay(true).
            val currentValue = autoPlayLiveData.value as SettingsState.AutoPlay?
            if (currentValue == null || isChecked != currentValue.enabled) {
                val editor = sharedPreferencesUseCase.preferences.editor
                editor.putBoolean("playOnInit", isChecked)
                editor.apply()
                autoPlayLiveData.value = SettingsState.AutoPlay(isChecked)
            }
        }
    }
}
