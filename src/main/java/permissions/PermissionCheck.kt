package permissions

import app.presentation.base.PermissionFragment

/** Asks for [permission] (with [rationale] as the prompt's title and text) unless it is granted. */
fun checkPermission(fragment: PermissionFragment<*, *, *>, permission: String, rationale: String) =
    fragment.requestPermissionsIfNeeded(1, rationale, rationale, listOf(permission))
