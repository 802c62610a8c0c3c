package com.nordetor.ser.presentation.components.contextualdialog

/**
 * What a row of the contextual sheet asks of the sheet itself (posted on its view model's events):
 * the notification permission is missing, an alert/reminder/notification row was chosen, a row
 * that navigates, a plain row, or the sheet is done.
 */
sealed class ContextualEvent {
    object PermissionRequired : ContextualEvent()
    object Finish : ContextualEvent()
    class Reminder(val item: ContextualItem) : ContextualEvent()
    class Alert(val item: ContextualItem) : ContextualEvent()
    class Notification(val item: ContextualItem) : ContextualEvent()
    class Navigate(val payload: Any?) : ContextualEvent()
    class Item(val item: ContextualItem) : ContextualEvent()
}
