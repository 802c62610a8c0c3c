package lambdas

import app.functions.CallbackDispatcher

/** The home cover's observer of the showcase tour (CallbackDispatcher kind 15). */
typealias FocusChangeCallback = CallbackDispatcher
