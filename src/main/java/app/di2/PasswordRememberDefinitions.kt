/*
 * Provides three definitions keyed by the constructor id: a password reminder view model, a holder
 * built on the podcast repository, and a watch search view model. Each branch pulls its
 * dependencies from the scope by class, casts them, and ignores the call's arguments.
 */
package app.di2

import definition.DefinitionFunction
import arguments.Arguments
import analytics.AnalyticsManager
import scope.InjectionScope
import podcast.PodcastRepository
import app.home2.AlternativeHomeHolder
import search.SearchQueryHandler
import app.validation.PasswordValidator
import app.login.SendMailUseCase
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberViewModel
import com.nordetor.ser.presentation.screens.searcher.watch.SearchWatchViewModel

internal val PASSWORD_REMEMBER_DEFINITION = 0

internal val ALTERNATIVE_HOME_HOLDER_DEFINITION = 1

internal val SEARCH_WATCH_DEFINITION = 2

class PasswordRememberDefinitions(private val id: Int) : DefinitionFunction<InjectionScope, Arguments, Any?> {
    override fun invoke(scope: InjectionScope, _context: Arguments): Any? {
        return when (id) {
            PASSWORD_REMEMBER_DEFINITION -> PasswordRememberViewModel(scope.get(null, PasswordValidator::class, null) as PasswordValidator, scope.get(null, SendMailUseCase::class, null) as SendMailUseCase, scope.get(null, AnalyticsManager::class, null) as AnalyticsManager)
            // A new holder is constructed on each invoke of this id; whether the scope reuses it
            // depends on how this definition is registered.
            ALTERNATIVE_HOME_HOLDER_DEFINITION -> AlternativeHomeHolder(scope.get(null, PodcastRepository::class, null) as PodcastRepository)
            else -> SearchWatchViewModel(scope.get(null, SearchQueryHandler::class, null) as SearchQueryHandler, scope.get(null, AnalyticsManager::class, null) as AnalyticsManager)
        }
    }
}
