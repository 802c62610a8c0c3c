package app.permissions

import app.base.ScopedViewModel
import permissions.PermissionHandler

/**
 * Exposes the given PermissionHandler as a public property of this ScopedViewModel.
 */
class PermissionsHolder(
    val permissionsProvider: PermissionHandler,
) : ScopedViewModel()
