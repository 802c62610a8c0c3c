/*
 * The view model for the automatic shutdown dialog. It holds analytics plus the use cases for
 * setting and cancelling the media stop alarm, and it exposes analytics under a second name.
 */
package app.alarm3

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.alarm2.AlarmRepositoryHolder
import app.alarm2.SetStopMediaAlarmUseCase
import app.presentation.register.BaseViewModel
import com.nordetor.ser.presentation.components.dialog.alarmdialog.AlarmDialogState

class AlarmDialogViewModel(
    val analyticsManager: AnalyticsManager,
    val setStopMediaAlarm: SetStopMediaAlarmUseCase,
    val cancelStopMediaAlarm: AlarmRepositoryHolder
) :
    BaseViewModel<AlarmDialogState, AutoOffEvent>(analyticsManager) {

    init {
        // Registers a single empty LiveData with the base class's dataHolders list when the view
        // model is built.
        dataHolders.add(MutableLiveData())
    }

    /** The auto-off dispatcher's name for [analyticsManager]. */
    val analytics get() = analyticsManager
}
