package widget

/**
 * Navigation flag shared with the radio widget: set when back leaves the home shell from its start
 * destination, so the next launch knows the user backed out rather than being sent away.
 */
object RadioWidgetNavigation {
    @JvmStatic
    var isBackNavigation: Boolean = false
}
