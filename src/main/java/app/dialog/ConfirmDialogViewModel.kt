package app.dialog

import analytics.AnalyticsManager
import app.presentation.register.BaseViewModel
import app.privacy.DialogTransition
import com.nordetor.ser.presentation.components.dialog.GeneralDialogState

/**
 * View model of ConfirmDialog: the dialog reports its buttons to its listener, so this only tracks
 * the screen as every screen does.
 */
class ConfirmDialogViewModel(
    analyticsManager: AnalyticsManager
) : BaseViewModel<GeneralDialogState, DialogTransition>(analyticsManager)
