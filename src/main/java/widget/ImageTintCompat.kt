package widget

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/**
 * Sets an image tint on every API level, through ImageViewCompat.
 */
object ImageTintCompat {
    @JvmStatic
    fun setImageTintList(view: ImageView, tint: ColorStateList?) = ImageViewCompat.setImageTintList(view, tint)
}
