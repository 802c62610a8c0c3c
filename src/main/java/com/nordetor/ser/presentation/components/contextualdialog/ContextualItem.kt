package com.nordetor.ser.presentation.components.contextualdialog

import java.io.Serializable

/**
 * One row of the contextual menu sheet: its icon and label, what it does, the kind of element it
 * acts on ("audio", "program"...), whether it is on (saved, subscribed, downloaded) and its place.
 * selected starts as isButton and is flipped by the sheet when the row is tapped.
 */
class ContextualItem(
    val icon: Int,
    val title: String,
    val entityType: ContextualDialogTransition.ContextualAction,
    val typeElement: String,
    isButton: Boolean,
    val position: Int
) : Serializable {
    var selected: Boolean = isButton

    /** What a navigating row carries to its destination, if anything. */
    var payload: Any? = null

    val isButton: Boolean
        get() = selected

    val type: ContextualDialogTransition.ContextualAction
        get() = entityType
}
