package app.indicator

/**
 * The shape FocusOverlay cuts around the focus view. The order matches the values of the
 * focus_type attribute of FocusView (circle = 0, rounded_rectangle = 1).
 */
enum class FocusType {
    CIRCLE,
    ROUNDED_RECTANGLE;

    companion object {
        @JvmStatic
        val types: List<FocusType>
            get() = entries
    }
}
