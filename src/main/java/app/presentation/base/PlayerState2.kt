package app.presentation.base

/**
 * Event type of the register/dialog screens: ScreenTransition and its subclasses.
 */
abstract class PlayerState2 : GrillDiffCallback()
