/*
 * Creates one of four objects for the injection scope, either one of three view models or an API
 * repository, picked by the id given to the constructor. Dependencies come from the scope by class
 * and are cast on return, and only the max-size branch also reads the call's arguments. Any id
 * outside 0 to 2 builds the repository, so the id constants below must stay in step with the when
 * branches.
 */
package app.di2

import definition.DefinitionFunction
import arguments.Arguments
import analytics.AnalyticsManager
import app.delay.LowDelayRepository
import app.domain.player.GetCurrentRadioStation
import app.session.AnonymousLoginUseCase
import scope.InjectionScope
import api.ApiRepository
import remote.RemoteDataSourceImpl
import remoteconfig.RemoteConfigRepository
import player.preferences.PlayerPreferences
import usersession.SessionUseCase
import images.ImageLoader
import app.login.LoginUseCase
import settings.SettingsProvider
import app.login.LoginViewModel
import search.SearchQueryHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaxSizeViewModel
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.searcher.listen.audios.SearchAudiosViewModel

internal val MAX_SIZE_DEFINITION = 0

internal val FAKE_SPLASH_DEFINITION = 1

internal val SEARCH_AUDIOS_DEFINITION = 2

internal val API_REPOSITORY_DEFINITION = 3

class FakeSplashDefinitions(private val id: Int) : DefinitionFunction<InjectionScope, Arguments, Any?> {
    override fun invoke(scope: InjectionScope, _context: Arguments): Any? {
        return when (id) {
            MAX_SIZE_DEFINITION -> {
                // The first argument must be a Number and is converted with toLong, so an Int 500
                // becomes 500L and a Double 1.9 becomes 1L. A null or non-numeric argument fails
                // the cast.
                val maxSize = (_context.get(0) as Number).toLong()
                MaxSizeViewModel(scope.get(null, AnalyticsManager::class, null) as AnalyticsManager, maxSize)
            }
            // The splash model takes twelve dependencies in a fixed positional order, including a
            // login view model that is resolved from the scope rather than constructed here.
            FAKE_SPLASH_DEFINITION -> FakeSplashViewModel(scope.get(null, AnonymousLoginUseCase::class, null) as AnonymousLoginUseCase, scope.get(null, SettingsProvider::class, null) as SettingsProvider, scope.get(null, GetCurrentRadioStation::class, null) as GetCurrentRadioStation, scope.get(null, PlayerPreferences::class, null) as PlayerPreferences, scope.get(null, ImageLoader::class, null) as ImageLoader, scope.get(null, LoginUseCase::class, null) as LoginUseCase, scope.get(null, LowDelayRepository::class, null) as LowDelayRepository, scope.get(null, SessionUseCase::class, null) as SessionUseCase, scope.get(null, RemoteConfigRepository::class, null) as RemoteConfigRepository, scope.get(null, AnalyticsManager::class, null) as AnalyticsManager, scope.get(null, FirebaseAnalytics::class, null) as FirebaseAnalytics, scope.get(null, LoginViewModel::class, null) as LoginViewModel)
            SEARCH_AUDIOS_DEFINITION -> SearchAudiosViewModel(scope.get(null, SearchQueryHandler::class, null) as SearchQueryHandler, scope.get(null, AnalyticsManager::class, null) as AnalyticsManager)
            else -> ApiRepository(scope.get(null, RemoteDataSourceImpl::class, null) as RemoteDataSourceImpl)
        }
    }
}
