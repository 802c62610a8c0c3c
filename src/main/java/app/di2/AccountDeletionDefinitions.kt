/*
 * Builds one of three view models for the injection scope, chosen by the id passed to the
 * constructor and matched against the constants below. Each branch resolves every constructor
 * dependency from the scope by class and casts it to the expected type, so a missing or mistyped
 * binding fails when the definition is invoked, not when it is registered. The call's arguments
 * are never read here.
 */
package app.di2

import definition.DefinitionFunction
import arguments.Arguments
import analytics.AnalyticsManager
import deletion.AccountDeletionRepository
import deletion.ManageErrorRef
import scope.InjectionScope
import app.home2.AlternativeHomeHolder
import app.player.PlaybackQueue
import app.player.PlaybackPauser
import app.player.StatePlayerViewModel
import login.coroutines.AnalyticsTracker
import app.search.SearchUseCase
import search.SearchQueryHandler
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.AccountDeletionViewModel
import com.nordetor.ser.presentation.screens.alternative.home.AlternativeHomeViewModel
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramViewModel

/**
 * Ids are plain Ints compared by value in invoke; the three must stay distinct, and any id other
 * than 0 or 1 reaches the last branch.
 */
internal val ACCOUNT_DELETION_DEFINITION = 0

internal val ALTERNATIVE_HOME_DEFINITION = 1

internal val SEARCH_PROGRAM_DEFINITION = 2

/**
 * Holds no state besides the id, so one instance per id can serve repeated calls.
 */
class AccountDeletionDefinitions(private val id: Int) : DefinitionFunction<InjectionScope, Arguments, Any?> {
    override fun invoke(scope: InjectionScope, _context: Arguments): Any? {
        return when (id) {
            ACCOUNT_DELETION_DEFINITION -> AccountDeletionViewModel(scope.get(null, AccountDeletionRepository::class, null) as AccountDeletionRepository, scope.get(null, ManageErrorRef::class, null) as ManageErrorRef, scope.get(null, AnalyticsManager::class, null) as AnalyticsManager, scope.get(null, AnalyticsTracker::class, null) as AnalyticsTracker)
            ALTERNATIVE_HOME_DEFINITION -> AlternativeHomeViewModel(scope.get(null, AlternativeHomeHolder::class, null) as AlternativeHomeHolder, scope.get(null, PlaybackQueue::class, null) as PlaybackQueue, scope.get(null, PlaybackPauser::class, null) as PlaybackPauser, scope.get(null, StatePlayerViewModel::class, null) as StatePlayerViewModel)
            else -> SearchProgramViewModel(scope.get(null, SearchQueryHandler::class, null) as SearchQueryHandler, scope.get(null, AnalyticsManager::class, null) as AnalyticsManager, scope.get(null, SearchUseCase::class, null) as SearchUseCase)
        }
    }
}
