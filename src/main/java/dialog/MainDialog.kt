package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf

/**
 * A two-button message dialog (title, text, accept and cancel labels). The answer goes to the
 * Listener: the parent fragment if it is one, else the activity; the listener tells the dialogs
 * of one screen apart by their tag and dismisses the dialog itself. closeOnOutside lets a tap
 * outside or the back key close it without an answer. nameProgram is the programme the dialog
 * is about (for the listener).
 */
class MainDialog(
    title: String = "",
    subtitle: String = "",
    acceptText: String = "",
    cancelText: String = "",
    closeOnOutside: Boolean = false,
    nameProgram: String = ""
) : AppCompatDialogFragment() {
    /** The texts go into the arguments, so the dialog comes back with them when it is re-created. */
    init {
        arguments = bundleOf("title" to title, "subtitle" to subtitle, "acceptText" to acceptText,
            "cancelText" to cancelText, "closeOnOutside" to closeOnOutside, "nameProgram" to nameProgram)
    }
    private val title get() = requireArguments().getString("title")
    private val subtitle get() = requireArguments().getString("subtitle")
    private val acceptText get() = requireArguments().getString("acceptText")
    private val cancelText get() = requireArguments().getString("cancelText")
    private val closeOnOutside get() = requireArguments().getBoolean("closeOnOutside")
    val nameProgram get() = requireArguments().getString("nameProgram")!!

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
