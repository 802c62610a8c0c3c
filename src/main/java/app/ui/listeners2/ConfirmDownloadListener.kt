package app.ui.listeners2

import android.widget.CompoundButton
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsFragment
import androidx.lifecycle.l
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsState

class ConfirmDownloadListener(
    private val fragment: SettingsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(fragment.viewModel) {
            val currentValue = confirmBeforeDownloadLiveData.value as SettingsState.ConfirmBeforeDownload?
            if (currentValue == null || isChecked != currentValue.enable) {
                setConfirmDownload(isChecked)
                confirmBeforeDownloadLiveData.l(SettingsState.ConfirmBeforeDownload(isChecked))
            }
        }
    }
}
