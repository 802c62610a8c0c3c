/*
 * Persists the confirm-before-download switch through the profile use case and mirrors it into the
 * view model's LiveData, but only when the value actually changes.
 */
package app.ui.listeners2

import android.widget.CompoundButton
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsFragment
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsState
import com.nordetor.ser.presentation.screens.home.seryo.settings.enabled

class ConfirmDownloadListener(
    private val fragment: SettingsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(fragment.viewModel) {
            // While the LiveData is still null, any toggle is persisted.
            val currentValue = confirmBeforeDownloadLiveData.value as SettingsState.ConfirmBeforeDownload?
            if (currentValue == null || isChecked != currentValue.enabled) {
                // Storage is written before the LiveData, so observers see a value already saved.
                profileUseCase.setConfirmBeforeDownload(isChecked)
                confirmBeforeDownloadLiveData.value = SettingsState.ConfirmBeforeDownload(isChecked)
            }
        }
    }
}
