package actions

/** The low-delay dialog's name for the shared click dispatcher (its kind 15 is the dialog's body button). */
typealias ClickAction = app.ui.actions.ViewClickListener
