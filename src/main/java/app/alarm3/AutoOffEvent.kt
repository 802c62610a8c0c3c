package app.alarm3

import app.presentation.register.ScreenTransition

/** Transitions of the sleep-timer dialog. */
sealed class AutoOffEvent : ScreenTransition.Success() {
    /** The timer was cancelled ("0 minutes"): the dialog closes. */
    object AutoOffCompleted : AutoOffEvent()

    /** A shutdown delay was chosen and scheduled. */
    object Saved : AutoOffEvent()
}
