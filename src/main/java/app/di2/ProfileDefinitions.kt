/*
 * Combines three view model definitions and two folding steps over execution context elements
 * under one id-selected function that takes two untyped arguments. For the view model ids the
 * first argument must be an injection scope and the second is ignored. For the fold ids the first
 * argument is the running accumulator and the second is the current element. Arguments of the
 * wrong shape fail at the casts.
 */
package app.di2

import definition.DefinitionFunction
import app.preferences.ModificationCoroutineScope
import analytics.AnalyticsManager
import scope.InjectionScope
import screen.AnalyticsScreenViewModel
import app.dialog.GeneralDialogViewModel
import app.login.LoginDependencies
import app.login.ProfileEditor
import login.coroutines.AnalyticsTracker
import threading.ContextElement
import coroutine.ExecutionContext
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileViewModel

internal val EDIT_PROFILE_DEFINITION = 0

internal val GENERAL_DIALOG_DEFINITION = 1

internal val ANALYTICS_SCREEN_DEFINITION = 2

internal val FIND_CONTEXT_ELEMENT = 3

internal val JOIN_CONTEXT_TEXT = 4

// Functions selected by [id]; the argument types depend on the id.
class ProfileDefinitions(private val id: Int) : DefinitionFunction<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            EDIT_PROFILE_DEFINITION -> {
                val scope = first as InjectionScope
                EditProfileViewModel(scope.get(null, LoginDependencies::class, null) as LoginDependencies, scope.get(null, ProfileEditor::class, null) as ProfileEditor, scope.get(null, AnalyticsManager::class, null) as AnalyticsManager, scope.get(null, ModificationCoroutineScope::class, null) as ModificationCoroutineScope, scope.get(null, AnalyticsTracker::class, null) as AnalyticsTracker)
            }
            GENERAL_DIALOG_DEFINITION -> {
                val scope = first as InjectionScope
                GeneralDialogViewModel(scope.get(null, AnalyticsManager::class, null) as AnalyticsManager)
            }
            ANALYTICS_SCREEN_DEFINITION -> {
                val scope = first as InjectionScope
                AnalyticsScreenViewModel(scope.get(null, AnalyticsManager::class, null) as AnalyticsManager)
            }
            FIND_CONTEXT_ELEMENT -> {
                // Keeps the first context element found while folding
                val found = first as ContextElement?
                val element = second as ExecutionContext.Element
                // Once a match is set it is returned unchanged. Otherwise the element is returned
                // if it is a ContextElement and null if it is not, so the fold keeps looking.
                found ?: element as? ContextElement
            }
            else -> {
                // Joins the elements' texts separated by ", "
                val accumulated = first as String
                val element = second as ExecutionContext.Element
                // An empty accumulator takes the element's toString alone, so folding A then B
                // yields "A" and then "A, B" with no leading separator.
                if (accumulated.isEmpty()) element.toString() else "$accumulated, $element"
            }
        }
    }
}
