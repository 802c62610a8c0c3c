/*
 * Only carries the user repository that GetRadioStationsLambda collects stations from.
 */
package app.livedata

import app.base.ScopedViewModel
import login.coroutines.UserRepository

class GetRadioStationsUseCase(val repository: UserRepository) : ScopedViewModel()
