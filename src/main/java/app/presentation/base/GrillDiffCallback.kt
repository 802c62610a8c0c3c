package app.presentation.base

/**
 * Parent of the one-shot events a view model sends to its screen through StateViewModel.events.
 */
abstract class GrillDiffCallback
