package app.location

import android.content.Context
import permissions.PermissionHandler
import tasks.BaseTask

/**
 * Only stores the context and handler; all behaviour comes from BaseTask.
 */
class PermissionRequest(val context: Context, val contextProvider: PermissionHandler) : BaseTask(0)
