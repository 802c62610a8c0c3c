package app.main.ui.presentation.screens.walkthrough

import app.main.ui.presentation.navigation.BaseTransition

/** Transitions of the walkthrough: GoToOnboarding leaves it for the onboarding. */
sealed class WalkthroughTransition : BaseTransition() {
    object GoToOnboarding : WalkthroughTransition()
}
