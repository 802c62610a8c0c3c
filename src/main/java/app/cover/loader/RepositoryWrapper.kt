/*
 * ScopedViewModel that only exposes the given UserPreferences as repository.
 */
package app.cover.loader

import app.base.ScopedViewModel
import login.coroutines.UserPreferences

class RepositoryWrapper(rep: UserPreferences) : ScopedViewModel() {
    val repository: UserPreferences
    init {
        repository = rep
    }
}
