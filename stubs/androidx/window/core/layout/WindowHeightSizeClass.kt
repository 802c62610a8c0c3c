// Stand-in for androidx.window:window-core's WindowHeightSizeClass (not served): the three height
// size classes, compared by identity.
package androidx.window.core.layout

class WindowHeightSizeClass private constructor(private val rawValue: Int) {
    override fun toString(): String = "WindowHeightSizeClass: " + when (rawValue) {
        0 -> "COMPACT"
        1 -> "MEDIUM"
        else -> "EXPANDED"
    }

    companion object {
        @JvmField val COMPACT = WindowHeightSizeClass(0)
        @JvmField val MEDIUM = WindowHeightSizeClass(1)
        @JvmField val EXPANDED = WindowHeightSizeClass(2)
    }
}
