package app.focus

/**
 * Sent on FocusIndicatorsBus when the showcase tour moves on: the position of the showcase to
 * focus next (-1 once the tour is over) and the layout of that showcase.
 */
data class FocusIndicatorEvent(
    val position: Int,
    val layoutId: Int,
)
