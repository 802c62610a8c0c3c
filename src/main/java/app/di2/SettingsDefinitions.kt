/*
 * Serves three view model definitions and two steps used when folding execution contexts, all
 * behind one id-selected two-argument function. View model ids expect an injection scope first and
 * ignore the second argument. The thread-state step records context elements into a mutable store.
 * The last step merges an element into an accumulated context so that any interceptor is placed in
 * the outer combination. Arguments of the wrong type fail at the casts.
 */
package app.di2

import definition.DefinitionFunction
import analytics.AnalyticsManager
import app.domain.player.GetCurrentRadioStation
import app.push.unsubscribe.PushUnsubscriber
import app.push.unsubscribe.PushUnsubscribeHelper
import scope.InjectionScope
import state.OnboardingStateStore
import app.alarm2.AlarmRepositoryHolder
import alarm.AlarmPreferences
import app.alarm3.AlarmDialogViewModel
import config.ConfigHolder
import player.preferences.PlayerPreferences
import app.player.StatePlayerViewModel
import app.player.CueObserverViewModel
import app.player.TodObserverViewModel
import app.player.PlayAudioViewModel
import app.login.LoginViewModel
import progress.ProgressRepositoryHolder
import progress.ProgressRepositoryWrapper
import program.ProgramViewModel
import settings.SettingsViewModelFactory
import app.cover.loader.RepositoryWrapper
import threading.ContextElement
import coroutine.CombinedExecutionContext
import coroutine.EmptyExecutionContext
import coroutine.ExecutionContext
import coroutine.Interceptor
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsViewModel
import com.nordetor.ser.presentation.screens.home.HomeViewModel

internal val SETTINGS_DEFINITION = 0

internal val ALARM_DIALOG_DEFINITION = 1

internal val HOME_DEFINITION = 2

internal val UPDATE_THREAD_STATE = 3

internal val PLUS_CONTEXT = 4

// Functions selected by [id]; the argument types depend on the id.
class SettingsDefinitions(private val id: Int) : DefinitionFunction<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            SETTINGS_DEFINITION -> {
                val scope = first as InjectionScope
                SettingsViewModel(scope.get(null, GetCurrentRadioStation::class, null) as GetCurrentRadioStation, scope.get(null, PushUnsubscriber::class, null) as PushUnsubscriber, scope.get(null, PlayerPreferences::class, null) as PlayerPreferences, scope.get(null, ConfigHolder::class, null) as ConfigHolder, scope.get(null, AnalyticsManager::class, null) as AnalyticsManager)
            }
            ALARM_DIALOG_DEFINITION -> {
                val scope = first as InjectionScope
                AlarmDialogViewModel(scope.get(null, AnalyticsManager::class, null) as AnalyticsManager, scope.get(null, AlarmPreferences::class, null) as AlarmPreferences, scope.get(null, AlarmRepositoryHolder::class, null) as AlarmRepositoryHolder)
            }
            HOME_DEFINITION -> {
                val scope = first as InjectionScope
                // The home model takes fifteen dependencies in a fixed positional order, each
                // resolved from the scope, so reordering the constructor means reordering these
                // calls.
                HomeViewModel(scope.get(null, PlayerPreferences::class, null) as PlayerPreferences, scope.get(null, GetCurrentRadioStation::class, null) as GetCurrentRadioStation, scope.get(null, StatePlayerViewModel::class, null) as StatePlayerViewModel, scope.get(null, CueObserverViewModel::class, null) as CueObserverViewModel, scope.get(null, TodObserverViewModel::class, null) as TodObserverViewModel, scope.get(null, ProgramViewModel::class, null) as ProgramViewModel, scope.get(null, PlayAudioViewModel::class, null) as PlayAudioViewModel, scope.get(null, LoginViewModel::class, null) as LoginViewModel, scope.get(null, AnalyticsManager::class, null) as AnalyticsManager, scope.get(null, ProgressRepositoryHolder::class, null) as ProgressRepositoryHolder, scope.get(null, ProgressRepositoryWrapper::class, null) as ProgressRepositoryWrapper, scope.get(null, SettingsViewModelFactory::class, null) as SettingsViewModelFactory, scope.get(null, PushUnsubscribeHelper::class, null) as PushUnsubscribeHelper, scope.get(null, RepositoryWrapper::class, null) as RepositoryWrapper, scope.get(null, ConfigHolder::class, null) as ConfigHolder)
            }
            UPDATE_THREAD_STATE -> {
                // Stores the value and the element of each context element in the state
                val state = first as OnboardingStateStore
                val element = second as ExecutionContext.Element
                // Elements that are not a ContextElement leave the store untouched, so the index
                // counts only matching elements.
                if (element is ContextElement) {
                    // The element is updated against the store's context, and the value it returns
                    // is kept at the current index, paired with the element stored at that same
                    // index.
                    val value = element.updateContext(state.context)
                    val index = state.index
                    state.values[index] = value
                    // The index advances before the element is written, but the saved old index is
                    // reused, so values[i] and elements[i] stay paired. Both arrays must have room
                    // for every matching element.
                    state.index = index + 1
                    state.elements[index] = element
                }
                state
            }
            else -> {
                // Adds the element to the accumulated context, keeping the interceptor last
                val accumulated = first as ExecutionContext
                val element = second as ExecutionContext.Element
                var result: ExecutionContext = element
                // Removing any element with the same key first makes the new element replace it
                // rather than appear twice.
                val removed = accumulated.minusKey(element.key)
                // When nothing else remains, the result is the element alone.
                if (removed !== EmptyExecutionContext) {
                    val interceptor = removed.get(Interceptor.Key)
                    if (interceptor == null) {
                        // With no interceptor present, the element is simply combined with what
                        // remains.
                        result = CombinedExecutionContext(element, removed)
                    } else {
                        // The interceptor is pulled out and re-added as the first argument of the
                        // outer combination. For example, accumulated {Interceptor, Name} plus Job
                        // gives left {Name} and the result (Interceptor, (Job, Name)). If only an
                        // interceptor remains, the result is (Interceptor, Job).
                        val left = removed.minusKey(Interceptor.Key)
                        if (left === EmptyExecutionContext) {
                            result = CombinedExecutionContext(interceptor, result)
                        } else {
                            result = CombinedExecutionContext(interceptor, CombinedExecutionContext(element, left))
                        }
                    }
                }
                result
            }
        }
    }

}
