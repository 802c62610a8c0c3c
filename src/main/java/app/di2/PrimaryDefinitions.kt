/*
 * Builds four view models and a shared-preferences instance for the injection scope, chosen by the
 * constructor id. The analytics dialog and welcome branches also change state on the resolved
 * analytics manager after creating their view model, so invoking those ids has a side effect
 * beyond returning an object. The preferences branch reaches the Android context through the scope
 * instead of resolving a type.
 */
package app.di2

import definition.DefinitionFunction
import interests.InterestsPreferences
import interests.InterestsRepository
import analytics.AnalyticsManager
import app.dialog.AnalyticsDialogViewModel
import app.domain.player.GetCurrentRadioStation
import app.domain.player.UpdateCurrentRadioStation
import arguments.Arguments
import scope.InjectionScope
import injection.AndroidContextHelper
import config.ConfigHolder
import com.nordetor.ser.presentation.screens.download.sizewarning.SizeWarningViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myinterests.MyInterestsViewModel
import com.nordetor.ser.presentation.screens.onboarding.WelcomeViewModel

internal val MY_INTERESTS_DEFINITION = 0

internal val SIZE_WARNING_DEFINITION = 1

internal val ANALYTICS_DIALOG_DEFINITION = 2

internal val WELCOME_DEFINITION = 3

/**
 * This id belongs to the preferences branch, but invoke reaches that branch only through else, so
 * this value is never compared.
 */
internal val COOKIE_PREFERENCES_DEFINITION = 4

// Definitions selected by [id]; any id not listed falls through to the cookie preferences.
class PrimaryDefinitions(private val id: Int) : DefinitionFunction<InjectionScope, Arguments, Any?> {
    override fun invoke(scope: InjectionScope, _context: Arguments): Any? {
        return when (id) {
            MY_INTERESTS_DEFINITION -> MyInterestsViewModel(scope.get(null, AnalyticsManager::class, null) as AnalyticsManager, scope.get(null, ConfigHolder::class, null) as ConfigHolder, scope.get(null, GetCurrentRadioStation::class, null) as GetCurrentRadioStation, scope.get(null, InterestsRepository::class, null) as InterestsRepository, scope.get(null, InterestsPreferences::class, null) as InterestsPreferences, scope.get(null, UpdateCurrentRadioStation::class, null) as UpdateCurrentRadioStation)
            SIZE_WARNING_DEFINITION -> SizeWarningViewModel(scope.get(null, AnalyticsManager::class, null) as AnalyticsManager)
            ANALYTICS_DIALOG_DEFINITION -> {
                val analyticsManager = scope.get(null, AnalyticsManager::class, null) as AnalyticsManager
                val viewModel = AnalyticsDialogViewModel(analyticsManager)
                // The screen key is copied into the screen path only after the view model is
                // constructed, so the constructor runs while the path still has its earlier value.
                val provider = analyticsManager.screenKey
                analyticsManager.screenPath = provider
                viewModel
            }
            WELCOME_DEFINITION -> {
                val analyticsManager = scope.get(null, AnalyticsManager::class, null) as AnalyticsManager
                val viewModel = WelcomeViewModel(analyticsManager)
                // This is set after construction, and the section stays "Onboarding" on this
                // manager until other code changes it.
                analyticsManager.section = "Onboarding"
                viewModel
            }
            else -> AndroidContextHelper.getContext(scope).getSharedPreferences("ser-nordetor-cookies", 0)
        }
    }
}
