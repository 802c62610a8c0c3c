package app.bradenia

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class TopCornerOutline(
    private val radius: Int,
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // The rect ends radius below the view, so its bottom corners fall outside and only the
        // top corners show rounded.
        outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
    }
}
