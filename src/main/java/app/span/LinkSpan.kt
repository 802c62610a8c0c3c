/*
 * Clickable text span that runs the given action on tap and draws its text underlined in the given
 * colour.
 */
package app.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(
    private val action: () -> Unit,
    private val linkColor: Int
) : ClickableSpan() {
    override fun onClick(view: View) {
        action()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = linkColor
        ds.isUnderlineText = true
    }
}
