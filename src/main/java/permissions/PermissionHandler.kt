package permissions

import android.content.Context

/**
 * Holds the context that permission and location checks run against.
 */
class PermissionHandler(val context: Context)
