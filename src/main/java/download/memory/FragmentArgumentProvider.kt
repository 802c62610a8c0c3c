/*
 * A zero-argument function for use with by lazy, returning a fragment argument chosen by kind. The
 * target is cast to the type that kind expects, so a mismatched target throws ClassCastException.
 */
package download.memory

import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry

// kind 0 reads the dialog's audio argument, kind 1 the contextual dialog's entry, any other kind iterates target.
class FragmentArgumentProvider(private val target: Any, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val downloadMemoryDialog = target as DownloadMemoryDialog
                val arguments = downloadMemoryDialog.arguments
                if (arguments != null) {
                    // Null when the key is absent.
                    return arguments.getParcelable<AudioEntity>("audio")
                }
                return null
            }
            1 -> {
                val contextualDialogTransition = target as ContextualDialogTransition
                val arguments = contextualDialogTransition.arguments
                // Falls back to a default ContextualDialogViewEntry, so kind 1 never returns null.
                return arguments?.getParcelable<ContextualDialogViewEntry>("args") ?: ContextualDialogViewEntry()
            }
            else -> return (target as Iterable<*>).iterator()
        }
    }
}
