package callbacks

import app.callbacks2.UiEventLambda

/** The player's states as the home cover follows them (UiEventLambda kind 13). */
typealias PlayerStateCallback = UiEventLambda
