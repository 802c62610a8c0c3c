package dimens

import dimensions.DimensionUtils

/** Pixels of a length in dp, under the name the news detail's header fade reads. */
object Dimens {
    fun dpToPx(dp: Int): Int = DimensionUtils.toPixels(dp)
}
