/*
 * Builds one object per call, chosen by the index fixed at construction: each branch from 0 to 28
 * makes one kind of repository, service, use case or view model, and every other index makes a
 * ConfirmDownloadViewModel. Dependencies are obtained by passing a class key, and sometimes a
 * qualifier built from a string, to scope.c and casting the result. Only the final branch reads
 * the positional params. Branch 4 assembles a client with interceptors and an authenticator, and
 * branches 3 and 10 each call b on a qualified gj.w_2 to obtain a service.
 */
package di

import app.push.unsubscribe.AlertsRemoteUseCase
import analytics.AnalyticsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.SharedPreferences
import login.coroutines.ApiRepository
import authapi.AuthApiService
import authorization.AuthInterceptor
import live.flow.AuthManager
import authsession.LiveFlowCache
import app.cover.loader.GetBulletins
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListViewModel
import com.nordetor.ser.presentation.screens.player.video.youtube.YoutubeViewModel
import com.nordetor.serdata.entities.player.DorraVoItemEntity
import offline.ConnectivityInterceptor
import repository.ContentRepository
import contentapi.ContentApiService
import contentsource.ContentCacheSource
import contentsource.ContentLocalSource
import contentsource.ContentRemoteSource
import app.usecase.ContentRepositoryUseCase
import app.download.confirm.ConfirmDownloadViewModel
import favourites.FavouritesLocalStore
import favourites.ObserveFavouritesSections
import java.util.concurrent.TimeUnit
import locale.LocaleProvider
import register.LoginRepository
import network.HeaderInterceptor
import network.TokenAuthenticator
import news.NewsMapper
import playback.AudioPlayer
import playbackcontrol.AudioPlaybackUseCase
import playbackcontrol.PodcastPlaybackController
import app.player.PlaybackQueue
import player.PlayerControlsViewModel
import app.player.PlayerViewModel
import playerpreferences.PlayerPreferences
import app.podcast2.PodcastItemFetcher
import podcast.PodcastRemoteDataSource
import app.news.PodcastPlayerState
import app.prefs2.PreferencesStore
import privacy.PrivacyViewModel
import domain.programdetail.GetProgramDetail
import app.sectiondetail.ProgramDetailRepository
import drabera.ClientCredentials
import drabera.RadioService
import app.domain.player.ObserveFavouriteRadioStation
import app.domain.player.UpdateRadioStationFromOnboarding
import scopecache.ScopeCacheKey
import app.userpreferences.UserPreferencesRepository
import usersettings.UserPreferences
import validation.EmailValidator

/**
 * Dependency definitions; [index] selects which one is built.
 */
class DefinitionFunction(@JvmField val index: Int) : Ig.p_2<dj.b_2, aj.a_2, Any> {
    /**
     * The when is an expression, so the value of the chosen branch's last expression is what
     * invoke returns. The only state it reads is index, and each constructor branch builds a new
     * object on every call.
     */
    override fun invoke(scope: dj.b_2, params: aj.a_2): Any =
        when (index) {
            0 -> {
                scope.c(null, ApiRepository::class, null) as ApiRepository
                ScopeCacheKey()
            }

            1 -> LocaleProvider()

            2 -> NewsMapper()

            3 -> {
                // Branch 10 passes a different qualifier string for the same gj.w_2 class, so the
                // two branches can receive different instances.
                val qualifier = bj.b_2("ser_retrofit")
                (scope.c(null, gj.w_2::class, qualifier) as gj.w_2).b(
                    ContentApiService::class.java,
                ) as ContentApiService
            }

            4 -> {
                val retrofitBuilder = gj.w_2.b_2()
                retrofitBuilder.b("https://api-services.broadcast.example/api/")
                retrofitBuilder.a(hj.a_2.c())
                val clientBuilder = vi.w_2.a_2()
                val loggingInterceptor = Ii.a_2()
                // Bodies are logged only in debuggable builds.
                loggingInterceptor.b = if ((ig.x_2.c(scope).applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) Ii.a_2.a_3.BODY else Ii.a_2.a_3.NONE
                // Interceptors are passed to clientBuilder.a in this order: logging, connectivity,
                // header, then auth. Reordering these calls changes the order in which they are
                // registered.
                clientBuilder.a(loggingInterceptor)
                clientBuilder.a(scope.c(null, ConnectivityInterceptor::class, null) as vi.t_2)
                // The same unit, seconds, is passed to b, c and d alike.
                val unit = TimeUnit.SECONDS
                clientBuilder.b(unit)
                clientBuilder.c(unit)
                clientBuilder.d(unit)
                clientBuilder.a(HeaderInterceptor())
                clientBuilder.a(scope.c(null, AuthInterceptor::class, null) as vi.t_2)
                // The authenticator is set by assigning field g directly rather than through a
                // builder call.
                val authenticator = scope.c(null, TokenAuthenticator::class, null) as vi.c_2
                clientBuilder.g = authenticator
                // vi.w_2 is constructed only after every clientBuilder setting above is in place,
                // so any setting moved below this line would be applied too late to take part in
                // construction.
                retrofitBuilder.b = vi.w_2(clientBuilder)
                // The value returned by c() on the finished builder is what this branch produces.
                retrofitBuilder.c()
            }

            5 -> {
                val remoteSource = scope.c(null, ContentRemoteSource::class, null) as ContentRemoteSource
                val localSource = scope.c(null, ContentLocalSource::class, null) as ContentLocalSource
                val cacheSource = scope.c(null, ContentCacheSource::class, null) as ContentCacheSource
                // The three sources are obtained in the order remote, local, cache and passed in
                // that same positional order.
                ContentRepository(
                    remoteSource,
                    localSource,
                    cacheSource,
                )
            }

            6 -> {
                val qualifier = bj.b_2("preferences")
                // A qualifier is required here, so the SharedPreferences instance is requested by
                // the name built from the string rather than by type alone.
                val preferences = scope.c(null, SharedPreferences::class, qualifier) as SharedPreferences
                PreferencesStore(
                    preferences,
                )
            }

            7 -> TokenAuthenticator(
                scope.c(null, AuthApiService::class, null) as AuthApiService,
            )

            8 -> {
                val remoteDataSource = scope.c(null, PodcastRemoteDataSource::class, null) as PodcastRemoteDataSource
                PodcastItemFetcher(remoteDataSource)
            }

            9 -> {
                val credentials = scope.c(null, ClientCredentials::class, null) as ClientCredentials
                val context: Context = ig.x_2.c(scope)
                // The Context is obtained the same way as in branch 4 and passed alongside the
                // credentials.
                LoginRepository(
                    credentials,
                    context,
                )
            }

            10 -> {
                val qualifier = bj.b_2("session_retrofit")
                (scope.c(null, gj.w_2::class, qualifier) as gj.w_2).b(
                    RadioService::class.java,
                ) as RadioService
            }

            11 -> EmailValidator()

            12 -> {
                val userPreferencesRepository =
                    scope.c(null, UserPreferencesRepository::class, null) as UserPreferencesRepository
                val trackingManager =
                    scope.c(null, tracking.AnalyticsManager::class, null) as tracking.AnalyticsManager
                UpdateRadioStationFromOnboarding(
                    userPreferencesRepository,
                    trackingManager,
                )
            }

            13 -> GetBulletins(
                scope.c(null, ContentRepository::class, null) as ContentRepository,
            )

            14 -> GetProgramDetail(
                scope.c(null, ProgramDetailRepository::class, null) as ProgramDetailRepository,
            )

            15 -> AuthManager(
                scope.c(null, ApiRepository::class, null) as ApiRepository,
            )

            16 -> {
                // The result of this scope.c call is cast but never stored, so the cast still
                // throws if the returned value has a different type. The LiveFlowCache itself is
                // built without it, as is the ScopeCacheKey in branch 0.
                scope.c(null, ApiRepository::class, null) as ApiRepository
                LiveFlowCache()
            }

            17 -> PodcastPlayerState(
                scope.c(null, PlaybackQueue::class, null) as PlaybackQueue,
            )

            18 -> {
                scope.c(null, AudioPlayer::class, null) as AudioPlayer
                // The AudioPlayer is requested and cast, but PlayerControlsViewModel takes no
                // arguments, unlike PlayerViewModel in branch 22.
                PlayerControlsViewModel()
            }

            19 -> ContentRepositoryUseCase(
                scope.c(null, PreferencesStore::class, null) as PreferencesStore,
            )

            20 -> FavouritesLocalStore(
                scope.c(null, PlayerPreferences::class, null) as PlayerPreferences,
            )

            21 -> ObserveFavouritesSections(
                scope.c(null, PlayerPreferences::class, null) as PlayerPreferences,
            )

            22 -> PlayerViewModel(
                scope.c(null, AudioPlayer::class, null) as AudioPlayer,
            )

            23 -> AlertsRemoteUseCase()

            24 -> AudioPlaybackUseCase()

            25 -> PodcastPlaybackController()

            26 -> {
                val analyticsManager = scope.c(null, AnalyticsManager::class, null) as AnalyticsManager
                val viewModel = PrivacyViewModel(analyticsManager)
                // The section is set after the view model is constructed, so any code inside
                // PrivacyViewModel's constructor sees the manager's previous section value.
                analyticsManager.section = "Onboarding"
                viewModel
            }

            27 -> {
                val analyticsManager = scope.c(null, AnalyticsManager::class, null) as AnalyticsManager
                val userPreferences = scope.c(null, UserPreferences::class, null) as UserPreferences
                val observeFavouriteRadioStation =
                    scope.c(null, ObserveFavouriteRadioStation::class, null) as ObserveFavouriteRadioStation
                // The three dependencies are obtained in the order analytics, preferences, station
                // observer and passed positionally in that same order.
                YoutubeViewModel(
                    analyticsManager,
                    userPreferences,
                    observeFavouriteRadioStation,
                )
            }

            28 -> ProgramListViewModel(
                scope.c(null, AnalyticsManager::class, null) as AnalyticsManager,
            )

            else -> {
                // Every index outside 0–28 lands here. The parameters are positional: 0 must be an
                // AudioEntity, 1 a DorraVoItemEntity and 2 a Boolean. A missing, null or wrongly
                // typed value makes the cast throw before the view model is built.
                val entity = params.a(0) as AudioEntity
                val playerItem = params.a(1) as DorraVoItemEntity
                val booleanValue = params.a(2) as Boolean
                // The analytics manager is requested only after all three parameter casts succeed,
                // so malformed parameters fail before scope.c is ever called.
                val analyticsManager = scope.c(null, AnalyticsManager::class, null) as AnalyticsManager
                ConfirmDownloadViewModel(
                    analyticsManager,
                    entity,
                    playerItem,
                    booleanValue,
                )
            }
        }
}
