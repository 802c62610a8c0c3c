package dimensions

import android.content.res.Resources

/**
 * Converts dp to pixels with the screen's density.
 */
object DimensionUtils {
    @JvmStatic
    fun toPixels(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
