package permissions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Explains a permission the user turned down and offers the app's system settings page, where it
 * can still be granted. Does nothing when the fragment is not attached.
 */
fun Fragment.showPermissionDialog(title: String, message: String) {
    val context = context ?: return
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            startActivity(intent)
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
