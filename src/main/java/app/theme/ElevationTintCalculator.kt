/*
 * Returns a colour adjusted for elevation, using theme values read once in the constructor. When
 * enabled is false, or the colour after a_2.f(color, 255) differs from backgroundColor, the input
 * comes back unchanged.
 */
package app.theme

import R.a_2
import android.content.Context
import android.graphics.Color
import k6.b_2
import kotlin.jvm.internal.r_2
import kotlin.math.ln1p
import kotlin.math.min

class ElevationTintCalculator(context: Context) {
    @JvmField val enabled: Boolean = b_2.b(context, 2130969100, false)
    @JvmField val surfaceColor: Int = r_2.i(context, 2130969099, 0)
    @JvmField val tintColor: Int = r_2.i(context, 2130969098, 0)
    @JvmField val backgroundColor: Int = r_2.i(context, 2130968911, 0)
    @JvmField val density: Float = context.resources.displayMetrics.density

    fun applyElevation(color: Int, elevation: Float): Int {
        if (!enabled) return color
        if (a_2.f(color, 255) != backgroundColor) return color
        return applyElevationInternal(color, elevation)
    }

    private fun applyElevationInternal(color: Int, elevation: Float): Int {
        var alpha = 0f
        // Overlay strength grows logarithmically with elevation in dp and is capped at 1. An
        // elevation equal to density (1 dp) gives (4.5 × ln 2 + 2) / 100 ≈ 0.051, and zero
        // elevation or zero density keeps it at 0.
        if (density > 0 && elevation > 0) alpha =
            min((4.5f * ln1p(elevation / density) + 2f) / 100f, 1f)
        val alphaComponent = Color.alpha(color)
        val rgbColor = a_2.f(color, 255)
        var tintAppliedOverlayColor = r_2.u(alpha, rgbColor, surfaceColor)
        // The tint step runs only when some overlay strength applies and tintColor is non-zero.
        if (alpha > 0f && tintColor != 0) {
            val tintWithAlpha = a_2.f(tintColor, SCALE_FACTOR)
            tintAppliedOverlayColor = a_2.d(tintWithAlpha, tintAppliedOverlayColor)
        }
        return a_2.f(tintAppliedOverlayColor, alphaComponent)
    }

    companion object {
        @JvmField
        val SCALE_FACTOR: Int = Math.round(5.1000000000000005).toInt()
    }
}
