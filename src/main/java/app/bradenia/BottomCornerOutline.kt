/*
 * Outline provider whose rounded rect starts radius above the view, so only the bottom corners
 * show rounded.
 */
package app.bradenia

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class BottomCornerOutline(
    private val radius: Int,
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, -radius, view.width, view.height, radius.toFloat())
    }
}
