package app.callbacks2

import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsState
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsViewModel

/**
 * Success callback paired with DispatchingCallback of the same kind. kind 6: the settings' consent
 * state, whether the consent row shows (DispatchingCallback 6 posts false on error).
 */
class ListActionHandler(private val receiver: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            6 -> (receiver as SettingsViewModel).didomiShowedLiveData.postValue(SettingsState.DidomiShowed(p as Boolean))
        }
        return Unit
    }
}
