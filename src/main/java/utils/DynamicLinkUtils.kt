package utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/**
 * Texts with clickable parts, for TextViews using LinkMovementMethod.
 */
object DynamicLinkUtils {

    /** [text] with each link's text (first occurrence) shown in [color] and running its action. */
    fun buildClickableText(text: String, color: Int, vararg links: Pair<String, () -> Unit>): SpannableString {
        val spannable = SpannableString(text)
        links.forEach { (linkText, action) ->
            val start = text.indexOf(linkText)
            if (start >= 0) {
                val end = start + linkText.length
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = action()
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }

    /** [text] followed by [link], the link clickable. */
    fun buildLinkText(text: String, link: String, onClick: (View) -> Unit): SpannableString {
        val spannable = SpannableString(text + link)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(widget)
        }, text.length, text.length + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
