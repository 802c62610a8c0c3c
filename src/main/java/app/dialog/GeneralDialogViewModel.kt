/*
 * Gives the general dialog an analytics handle and a button-click tracker with a default screen
 * name.
 */
package app.dialog

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import app.privacy.DialogTransition
import com.nordetor.ser.presentation.components.dialog.GeneralDialogState

class GeneralDialogViewModel(
    analyticsManager: AnalyticsManager
) : BaseViewModel<GeneralDialogState, DialogTransition>(analyticsManager) {

    val analytics: AnalyticsManager = analyticsManager

    init {
        // Copies the manager's screenKey into screenPath once, when the view model is created.
        analyticsManager.screenPath = analyticsManager.screenKey
    }

    override fun shouldTrackScreen(): Boolean {
        return false
    }

    fun trackButtonClick(
        screen : String?,
        dataButton : String,
        isResult : Boolean
    ){
        // A null screen is recorded as activar notificaciones, the same name the dialog tracks for
        // push_dialog.
        analytics.trackButtonClick(screen ?: "activar notificaciones", dataButton, isResult)
    }

}
