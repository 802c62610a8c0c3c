package app.preferences

import app.base.ScopedViewModel

/**
 * Coroutine scope handed to the registration and activation view models beside
 * ModificationCoroutineScope; it holds no state of its own.
 */
class RegisterFormViewModel : ScopedViewModel()
