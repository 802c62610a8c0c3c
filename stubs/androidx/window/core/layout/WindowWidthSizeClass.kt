// Stand-in for androidx.window:window-core's WindowWidthSizeClass (not served): the three width
// size classes, compared by identity.
package androidx.window.core.layout

class WindowWidthSizeClass private constructor(private val rawValue: Int) {
    override fun toString(): String = "WindowWidthSizeClass: " + when (rawValue) {
        0 -> "COMPACT"
        1 -> "MEDIUM"
        else -> "EXPANDED"
    }

    companion object {
        @JvmField val COMPACT = WindowWidthSizeClass(0)
        @JvmField val MEDIUM = WindowWidthSizeClass(1)
        @JvmField val EXPANDED = WindowWidthSizeClass(2)
    }
}
