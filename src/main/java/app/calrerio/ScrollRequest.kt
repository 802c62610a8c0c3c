package app.calrerio

import app.focus.FocusIndicatorEvent

/** The showcase tour's event as the home cover reads it (CallbackDispatcher kind 15): where to scroll and highlight. */
typealias ScrollRequest = FocusIndicatorEvent
