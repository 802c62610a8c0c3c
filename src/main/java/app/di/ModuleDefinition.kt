/*
 * Builds a single dependency object per call, and the integer index fixed at construction picks
 * which one. invoke branches on index; each branch either constructs an object directly or first
 * pulls its collaborators from the DependencyScope by class, with a named qualifier where needed.
 * Branches 0 through 28 are explicit, and every other index falls through to the PlayerViewModel
 * branch. The class holds no state besides index, so every collaborator a branch asks for must
 * already be resolvable in the scope when invoke runs.
 */
package app.di

import ads2.AdsConfigApplier
import ads2.AdsRepository
import app.alarm.AlarmStore
import analytics.AnalyticsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import api.ApiDataSource
import auth.AuthInterceptorSource
import auth.AuthManager
import auth.PlaybackStore
import cards.CardMapper
import channel.ChannelRepository
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import content.ContentDataRepository
import contextsupport.AndroidContextHelper
import converter.JsonConverterFactory
import coroutines.CoroutineScopes2
import definitions.DefinitionFunction
import dispatchers.DefaultDispatchers
import errors.ErrorHandler
import formatter.ContentFormatter
import http.HttpClient
import http.Interceptor
import injection.InjectionHelper
import social.embed.UrlDecodingInterceptor
import java.util.concurrent.TimeUnit
import local.LocalRepository
import logging.HttpLoggingInterceptor
import favourites.LoginViewModel
import mapper.LocalItemMapper
import offline.ConnectivityInterceptor
import offline.DataHolder
import app.news.LocalDataSource
import onboarding.OnboardingViewModel
import params.DefinitionParameters
import playerprefs.PlayerPreferences
import podcast.PodcastRepository
import preferences.PreferencesDataSource
import preferences.UserPreferences
import app.prefs.PrefsHolder
import presenter.LocalStorePresenter
import product.ProductRepository
import profile.ProfileRepository
import profile.ProfileStoreRepository
import remote.RetrofitBuilder
import reporting.ErrorReporter
import repository.PreferencesRepository
import resources.ResourceProvider
import scoping.DependencyScope
import service.AuthDataSource
import service.CatalogService
import service.ProfileService
import settings.SettingsViewModelFactory
import source.RemoteSource
import state.StateStore
import store.LocalStore
import tracker.EventTracker
import usecase.RemoteSourceMapper
import usecase.RemoteSourceUseCase
import app.userpreferences.UserPreferencesManager
import app.userpreferences.UserPreferencesRepository
import viewstate.ViewStateFactory

/**
 * Dependency definitions merged into one class; [index] selects which definition runs.
 */
class ModuleDefinition(@JvmField val index: Int) :
    DefinitionFunction<DependencyScope, DefinitionParameters, Any> {

    /**
     * The result is typed Any, so the caller must cast it to the type the chosen branch builds;
     * parameters is used only to form the qualifier in branches 4, 5 and 12.
     */
    override fun invoke(scope: DependencyScope, parameters: DefinitionParameters): Any {
        // For example, index 3 returns a new StateStore, while index 29 or -1 matches no branch
        // and goes to the else branch, which returns a PlayerViewModel.
        return when (index) {
            0 -> {
                val dataSource = scope.get<PreferencesDataSource>(null, PreferencesDataSource::class, null)
                PreferencesRepository(dataSource)
            }
            1 -> ResourceProvider()
            2 -> {
                val context = AndroidContextHelper.androidContext(scope)
                PrefsHolder(context)
            }
            3 -> StateStore()
            4 -> {
                // The "ser_retrofit" qualifier selects a named RetrofitBuilder registration;
                // branches 4, 5 and 12 resolve that same qualifier and call create with their own
                // service interface.
                val qualifier = InjectionHelper.namedQualifier(scope, "\$this\$single", parameters, "it", "ser_retrofit")
                scope.get<RetrofitBuilder>(null, RetrofitBuilder::class, qualifier).create(ProfileService::class.java)
            }
            5 -> {
                val qualifier = InjectionHelper.namedQualifier(scope, "\$this\$single", parameters, "it", "ser_retrofit")
                scope.get<RetrofitBuilder>(null, RetrofitBuilder::class, qualifier).create(AuthDataSource::class.java)
            }
            6 -> {
                val context = AndroidContextHelper.androidContext(scope)
                AlarmStore(context)
            }
            7 -> AuthManager(
                scope.get<AuthInterceptorSource>(null, AuthInterceptorSource::class, null),
                scope.get<PlaybackStore>(null, PlaybackStore::class, null)
            )
            8 -> {
                // Only read; the handler gets the default dispatchers.
                val dispatcherConfig = CoroutineScopes2.dispatcherConfig
                val dispatchers = DefaultDispatchers.instance
                val errorReporter = scope.get<ErrorReporter>(null, ErrorReporter::class, null)
                ErrorHandler(dispatchers, errorReporter)
            }
            9 -> UserPreferencesRepository(
                scope.get<UserPreferencesManager>(null, UserPreferencesManager::class, null),
                scope.get<UserPreferences>(null, UserPreferences::class, null)
            )
            // This branch builds its own RetrofitBuilder from scratch rather than resolving the
            // "ser_retrofit" one, so changes here do not reach the services created in branches 4,
            // 5 and 12.
            10 -> {
                val retrofitBuilder = RetrofitBuilder.Builder()
                retrofitBuilder.baseUrl("https://graph.facebook.com/v8.0/")
                retrofitBuilder.addConverterFactory(JsonConverterFactory.create())
                val clientBuilder = HttpClient.Builder()
                // The lookup key is ConnectivityInterceptor, not Interceptor, so the scope must
                // have a definition registered under ConnectivityInterceptor for this call to
                // resolve.
                clientBuilder.addInterceptor(scope.get<Interceptor>(null, ConnectivityInterceptor::class, null))
                val loggingInterceptor = HttpLoggingInterceptor()
                // Bodies are logged only in debuggable builds.
                loggingInterceptor.level = if ((AndroidContextHelper.androidContext(scope).applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                // The logging interceptor is added at either level; at NONE it stays in the chain
                // but logs nothing. The interceptors are added in this order: connectivity, then
                // logging, then URL decoding.
                clientBuilder.addInterceptor(loggingInterceptor)
                clientBuilder.addInterceptor(UrlDecodingInterceptor())
                val unit = TimeUnit.SECONDS
                clientBuilder.connectTimeout(unit)
                clientBuilder.readTimeout(unit)
                clientBuilder.writeTimeout(unit)
                // The client is built only after all interceptors and timeouts are set on
                // clientBuilder, and it is assigned as callFactory before build() so the returned
                // instance uses it.
                retrofitBuilder.callFactory = HttpClient(clientBuilder)
                retrofitBuilder.build()
            }
            // The preferences are opened from applicationContext, so the returned object is not
            // tied to the lifetime of a narrower context held by the scope.
            11 -> AndroidContextHelper.androidContext(scope).applicationContext
                .getSharedPreferences("", Context.MODE_PRIVATE)
            12 -> {
                val qualifier = InjectionHelper.namedQualifier(scope, "\$this\$single", parameters, "it", "ser_retrofit")
                scope.get<RetrofitBuilder>(null, RetrofitBuilder::class, qualifier).create(CatalogService::class.java)
            }
            13 -> ContentFormatter()
            // Unlike branches 2, 6 and 10, this branch resolves Context as a regular scope
            // definition instead of going through AndroidContextHelper, so a Context binding must
            // exist in the scope.
            14 -> SettingsViewModelFactory(
                scope.get<DataHolder>(null, DataHolder::class, null),
                scope.get<Context>(null, Context::class, null)
            )
            // Branches 15 and 20 resolve the same AdsRepository and AdsConfigApplier pair and pass
            // it to two different repository types.
            15 -> ProfileStoreRepository(
                scope.get<AdsRepository>(null, AdsRepository::class, null),
                scope.get<AdsConfigApplier>(null, AdsConfigApplier::class, null)
            )
            16 -> {
                // Resolved but not passed on.
                scope.get<ContentDataRepository>(null, ContentDataRepository::class, null)
                CardMapper()
            }
            17 -> {
                // Resolved but not passed on.
                scope.get<LocalRepository>(null, LocalRepository::class, null)
                LocalItemMapper()
            }
            18 -> LocalStorePresenter(scope.get<LocalStore>(null, LocalStore::class, null))
            19 -> LocalDataSource(scope.get<ApiDataSource>(null, ApiDataSource::class, null))
            20 -> ProfileRepository(
                scope.get<AdsRepository>(null, AdsRepository::class, null),
                scope.get<AdsConfigApplier>(null, AdsConfigApplier::class, null)
            )
            21 -> RemoteSourceUseCase(scope.get<RemoteSource>(null, RemoteSource::class, null))
            22 -> ChannelRepository(scope.get<ProductRepository>(null, ProductRepository::class, null))
            // The view model is built with only the PlayerPreferences resolved from the scope.
            23 -> LoginViewModel(scope.get<PlayerPreferences>(null, PlayerPreferences::class, null))
            24 -> PodcastRepository()
            25 -> ViewStateFactory()
            26 -> RemoteSourceMapper(scope.get<RemoteSource>(null, RemoteSource::class, null))
            27 -> EventTracker()
            // The screen name is set on the resolved AnalyticsManager after the view model has
            // been constructed, so any read inside the OnboardingViewModel constructor still sees
            // the previous value. If the scope shares one manager instance, every other holder of
            // it sees the new name as well.
            28 -> {
                val analyticsManager = scope.get<AnalyticsManager>(null, AnalyticsManager::class, null)
                val viewModel = OnboardingViewModel(analyticsManager)
                analyticsManager.screenName = "Onboarding"
                viewModel
            }
            else -> PlayerViewModel(scope.get<AnalyticsManager>(null, AnalyticsManager::class, null))
        }
    }
}
