package utils

import android.content.res.Resources
import kotlin.math.roundToInt

object ScreenUtils {
    // Converts dp to pixels with the screen density, e.g. 8 dp at density 2 gives 16 px.
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
