package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.nordetor.base.presentation.dialogs.permissions.PermissionEntry

/**
 * Explains why permissions are needed before asking for them. Reads a PermissionEntry from the
 * "permissions" argument and reports the answer to its Listener: the parent fragment when shown
 * from a fragment's child manager, else the activity.
 */
class PermissionDialog : DialogFragment() {

    interface Listener {
        fun onRationaleConfirmed(dialog: PermissionDialog, permissions: List<String>, requestCode: Int)
        fun onRationaleDenied(dialog: PermissionDialog, requestCode: Int)
    }

    private val entry: PermissionEntry
        get() = requireArguments().getParcelable("permissions")!!

    private val listener: Listener?
        get() = parentFragment as? Listener ?: activity as? Listener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val entry = entry
        return AlertDialog.Builder(requireContext())
            .setTitle(entry.title)
            .setMessage(entry.description)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.onRationaleConfirmed(this, entry.permissions, entry.requestCode)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                listener?.onRationaleDenied(this, entry.requestCode)
            }
            .create()
    }
}
