package contextualitems

import android.content.Context
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition.ContextualAction
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem

/**
 * The rows of the "participa" menu of a detail screen (share the element); none without a
 * context to read the labels from.
 */
fun contextualItemsDialog(context: Context?): ArrayList<ContextualItem> {
    val items = arrayListOf<ContextualItem>()
    context ?: return items
    items.add(
        ContextualItem(
            R.drawable.ic_func_share,
            context.getString(R.string.ctx_dialog_install_audio),
            ContextualAction.SHARE,
            "audio",
            false,
            0
        )
    )
    return items
}
