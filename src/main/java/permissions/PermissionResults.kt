package permissions

import android.content.pm.PackageManager

/**
 * Hands a permission request's result on: granted when every permission asked for was granted,
 * denied otherwise (also when the request was cancelled and no results came back).
 */
object PermissionResults {
    fun dispatch(
        requestCode: Int,
        grantResults: IntArray,
        onGranted: (Int) -> Unit,
        onDenied: (Int) -> Unit
    ) {
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onGranted(requestCode)
        } else {
            onDenied(requestCode)
        }
    }
}
