/*
 * A scoped view model that only keeps a private PreferencesStore and adds no behaviour.
 */
package app.usecase

import app.base.ScopedViewModel
import app.prefs2.PreferencesStore

class ContentRepositoryUseCase(private val repository: PreferencesStore) : ScopedViewModel()
