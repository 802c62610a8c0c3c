package app.focus

/**
 * Sent on FocusIndicatorsBus when the showcase tour moves on: the view to focus next (-1 once the
 * tour is over) and the indicator the event comes from.
 */
data class FocusIndicatorEvent(
    val viewId: Int,
    val indicatorId: Int,
)
