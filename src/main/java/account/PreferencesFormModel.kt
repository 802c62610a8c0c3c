package account

import app.base.ScopedViewModel

/**
 * Coroutine scope handed to the registration view model beside PreferencesUseCase; it holds no
 * state of its own.
 */
class PreferencesFormModel : ScopedViewModel()
