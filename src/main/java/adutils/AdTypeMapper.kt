package adutils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Reads the slot number of an ad type ("mpu2", "MPU 3" …): the number the type ends with, 1 when
 * it carries none. Ad loaders turn it into their zero-based position.
 */
object AdTypeMapper {
    fun map(adType: String): Int =
        Regex("(\\d+)\\s*$").find(adType.trim().lowercase())?.groupValues?.get(1)?.toIntOrNull() ?: 1

    /**
     * The drawable named by a remote-config icon name (e.g. "ic_home"); null when the name is
     * empty or names no drawable of the app.
     */
    fun getIcon(context: Context, iconName: String?): Drawable? {
        if (iconName.isNullOrEmpty()) return null
        val resId = context.resources.getIdentifier(iconName, "drawable", context.packageName)
        return if (resId == 0) null else ContextCompat.getDrawable(context, resId)
    }
}
