/*
 * Builds the instance for one injection definition chosen by kind: 0 makes AnalyticsManager, 1
 * makes SearchDialogViewModel, and any other value, negatives included, makes
 * RemoteDataSourceImpl. Each dependency is fetched from the scope by class and cast to a non-null
 * type, so a null or wrongly typed result throws during the build. The arguments parameter is
 * never read.
 */
package app.di2

import definitions.DefinitionFunction
import parameters.Arguments
import analytics.AnalyticsManager
import com.nordetor.ser.presentation.screens.searcher.modal.SearchDialogViewModel
import app.search.SearchResultsMapper
import app.tracking.ScreenTracker
import app.domain.player.GetCurrentRadioStation
import search.SearchQueryHandler
import app.imaging.ImageLoader
import injection.InjectionScope
import androidcontext.AndroidContextHelper
import config.ConfigHolder
import remote.RemoteDataSource
import remote.impl.RemoteDataSourceImpl

class SearchModuleDefinitions(val kind: Int) : DefinitionFunction<Any> {
    // Each kind builds the instance of one module definition.
    override fun invoke(scope: InjectionScope, arguments: Arguments): Any =
        when (kind) {
            0 -> {
                AnalyticsManager(
                    AndroidContextHelper.getContext(scope),
                    scope.get(null, ConfigHolder::class, null) as ConfigHolder,
                    scope.get(null, ImageLoader::class, null) as ImageLoader,
                    scope.get(null, ScreenTracker::class, null) as ScreenTracker,
                    scope.get(null, GetCurrentRadioStation::class, null) as GetCurrentRadioStation,
                )
            }
            1 -> {
                // Takes the AnalyticsManager that the scope binds, which is the same type kind 0
                // constructs.
                SearchDialogViewModel(
                    scope.get(null, SearchQueryHandler::class, null) as SearchQueryHandler,
                    scope.get(null, SearchResultsMapper::class, null) as SearchResultsMapper,
                    scope.get(null, AnalyticsManager::class, null) as AnalyticsManager,
                )
            }
            else -> {
                // The dependency is resolved before the implementation is constructed, so a failed
                // cast throws before any RemoteDataSourceImpl exists.
                val remoteDataSource = scope.get(null, RemoteDataSource::class, null) as RemoteDataSource
                // The implementation takes no constructor arguments, so its RemoteDataSource is
                // assigned through a property inside also, which returns the instance with the
                // field already set.
                RemoteDataSourceImpl().also {
                    it.remoteDataSource = remoteDataSource
                }
            }
        }
}
