package com.nordetor.ser.presentation.components.contextualdialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData

/** Tells whether the app may post notifications (alert rows need it). */
class NotificationPermissionChecker(private val context: Context) {
    fun hasPermission(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}

/** What the contextual sheet's rows need to know before acting. */
class ContextualConfig(val permissionChecker: NotificationPermissionChecker)

/**
 * The sheet's event stream: every posted event reaches the observer, in order (a plain postValue
 * keeps only the last of a burst, e.g. an alert row's event followed by Finish).
 */
class ContextualEvents : MutableLiveData<ContextualEvent>() {
    private val main = Handler(Looper.getMainLooper())

    override fun postValue(value: ContextualEvent) {
        main.post { setValue(value) }
    }
}

/** The contextual sheet's state holder: the events its rows post and the sheet handles. */
class ContextualViewModel(context: Context) {
    val events = ContextualEvents()

    val config: Lazy<ContextualConfig> = lazy { ContextualConfig(NotificationPermissionChecker(context.applicationContext)) }
}
