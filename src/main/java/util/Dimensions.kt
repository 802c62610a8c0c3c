package util

import android.content.res.Resources

/** This many density-independent pixels in pixels on the current screen. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
