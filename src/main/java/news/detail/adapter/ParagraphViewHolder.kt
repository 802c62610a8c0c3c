/*
 * Shows an entity's HTML text in a TextView whose links can be tapped.
 */
package news.detail.adapter

import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import base.BaseViewHolder
import com.nordetor.ser.common.entities.NewsDetailEntity
import app.binding.TextItemBinding

class ParagraphViewHolder(val binding: TextItemBinding) : BaseViewHolder(binding.root) {
    fun bindText(data: NewsDetailEntity) {
        binding.apply {
            (contentView as TextView).apply {
                text = Html.fromHtml(data.text, Html.FROM_HTML_MODE_LEGACY)
                // Makes tapped link spans in the parsed HTML open.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
