package app.location

import android.content.Context
import permissions.PermissionHandler
import tasks.BaseTask

/**
 * Only stores the context and handler; all behaviour comes from BaseTask.
 */
class PermissionRequest(val context: Context, val permission: PermissionHandler) : BaseTask(0)

/** The handler under the name the location lookup reads it by. */
val PermissionRequest.contextProvider: PermissionHandler get() = permission
