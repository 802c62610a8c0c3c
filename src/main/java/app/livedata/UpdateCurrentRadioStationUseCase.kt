/*
 * Groups the preferences repository, the analytics manager and FirebaseAnalytics for
 * UpdateCurrentRadioStationLambda, which reads them through these public fields.
 */
package app.livedata

import app.base.ScopedViewModel
import app.analytics.AnalyticsManager
import app.userpreferences.UserPreferencesRepository
import com.google.firebase.analytics.FirebaseAnalytics

class UpdateCurrentRadioStationUseCase(
    val repository: UserPreferencesRepository,
    val localRepository: AnalyticsManager,
    val firebaseAnalytics: FirebaseAnalytics,
) :
    ScopedViewModel()
