/*
 * Receives a chosen maximum memory size as display text plus a numeric value, publishing the text
 * to LiveData and keeping the number in lastId for ClickDispatcher kind 0.
 */
package app.ui.listeners2

import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsState
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsViewModel

class MaxMemorySizeListener(
    private val viewModel: SettingsViewModel
) : (String, Long) -> Unit {

    override fun invoke(maxSizeText: String, maxSize: Long) {
        viewModel.maximumMemorySizeLiveData.value = SettingsState.MaximumMemorySize(maxSizeText)
        viewModel.lastId = maxSize
    }
}
