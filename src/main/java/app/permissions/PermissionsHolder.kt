package app.permissions

import app.base.ScopedViewModel
import permissions.PermissionsProvider

/**
 * Exposes the given PermissionsProvider as a public property of this ScopedViewModel.
 */
class PermissionsHolder(
    val permissionsProvider: PermissionsProvider,
) : ScopedViewModel()
