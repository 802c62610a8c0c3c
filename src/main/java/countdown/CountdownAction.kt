package countdown

import app.presentation.register.ScreenTransition

/** The user's choice in the autoplay countdown dialog, posted on the view model's events. */
sealed class CountdownAction : ScreenTransition.Success() {
    /** Play the next content now, without waiting for the countdown. */
    object ContinueWithoutCountdown : CountdownAction()

    /** Keep the countdown: the next content plays when it ends. */
    object ContinueInCountdown : CountdownAction()
}
