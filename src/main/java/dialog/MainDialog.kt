package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

/**
 * A two-button message dialog (title, text, accept and cancel labels). The answer goes to the
 * Listener: the parent fragment if it is one, else the activity; the listener tells the dialogs
 * of one screen apart by their tag and dismisses the dialog itself. closeOnOutside lets a tap
 * outside or the back key close it without an answer. nameProgram is the programme the dialog
 * is about (for the listener).
 */
class MainDialog(
    private val title: String = "",
    private val subtitle: String = "",
    private val acceptText: String = "",
    private val cancelText: String = "",
    private val closeOnOutside: Boolean = false,
    val nameProgram: String = ""
) : AppCompatDialogFragment() {

    interface Listener {
        fun onAcceptClick(dialog: MainDialog)
        fun onCancelClick(dialog: MainDialog)
    }

    private val listener: Listener?
        get() = parentFragment as? Listener ?: activity as? Listener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = closeOnOutside
        // The buttons are wired by hand so that the dialog stays open until the listener closes it.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(subtitle)
            .setPositiveButton(acceptText, null)
            .setNegativeButton(cancelText, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { listener?.onAcceptClick(this) ?: dismiss() }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { listener?.onCancelClick(this) ?: dismiss() }
        }
        return dialog
    }
}
