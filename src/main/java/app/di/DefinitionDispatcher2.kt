/*
 * Builds objects on request: each instance holds a fixed integer id, and every call to invoke
 * picks the matching branch of one when expression and returns what that branch constructs.
 * Dependencies come from the Scope argument, keyed by class and, in some branches, by a
 * StringQualifier name. Most branches wrap resolved dependencies in a new object, while branches 3
 * and 10 turn a qualified Retrofit into an API implementation and branch 11 assembles an OkHttp
 * client and a Retrofit itself. Ids 0 to 28 have their own branches, and every other id falls
 * through to the RegisterViewModel branch.
 */
package app.di

import app.news.NotificationUseCase
import app.player.PlaybackQueue
import podcast.domain.ContentUseCase
import podcast.domain.PodcastViewModel
import app.push.unsubscribe.SplashViewModel
import app.livedata.SessionCache
import ads2.AdsRepository
import retrofit2.Retrofit
import login.coroutines.UserRepository
import login.coroutines.UserPreferences
import login.coroutines.ProfileRepository
import login.coroutines.ApiRepository
import image.ImageLoader
import cache.CacheManager
import news.remote.NewsApi
import tracking.AnalyticsTracker
import social.embed.SocialOembedApi
import social.embed.OembedApi
import datasource.ApiDataSource
import app.audio.api.AudioItemsApi
import player.AudioPlayerController
import offline.ConnectivityInterceptor
import offline.OfflineCacheInterceptor
import app.cover.loader.ConnectivityChecker
import connectivity.PodcastContentLoader
import auth.SessionData
import auth.AnonymousLogin
import sessionapi.SessionApiService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import auth.HeaderInterceptor
import auth.TokenAuthenticator
import authorization.AuthInterceptor
import detail.DetailHolder
import app.userpreferences.UserPreferencesRepository
import reporting.AnalyticsReporter
import com.google.firebase.analytics.FirebaseAnalytics
import repository.ContentRepository
import account.LoginStatus
import stations.OnboardingStateStore
import app.domain.player.ObserveFavouriteRadioStation
import signin.LoginViewModel
import usecase.CacheUseCase
import data.podcastDetail.CrossPodcastUrlRepository
import app.login.ProfileUseCase
import app.login.ProfileEditor
import validation.EmailValidator
import app.validation.PasswordValidator
import register.LoginRepository
import app.preferences.RegisterFormViewModel
import settings.PlayerPreferences
import search.SearchRepository
import browse.ContentState
import onboarding.OnboardingViewModel
import onboarding.WelcomeViewModel
import config.ConfigHolder
import player.video.PlayerViewModel
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import android.content.SharedPreferences
import com.nordetor.ser.presentation.screens.home.seryo.MyAreaViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel
import analytics.AnalyticsManager
import java.util.concurrent.TimeUnit

/**
 * Implements a two-argument function type, so one class can serve as the factory for many
 * definitions; definitionId is set once per instance and selects the branch on every invoke call.
 */
class DefinitionDispatcher2(val definitionId: Int) : (Scope, aj.a_2) -> Any {
    /**
     * Returns Any, so callers must cast the result to the type that belongs to this id; for
     * example, an instance with definitionId 3 yields the NewsApi implementation, and one with 11
     * yields a Retrofit.
     */
    override fun invoke(scope: Scope, arguments: aj.a_2): Any {
        return when (definitionId) {
            0 -> {
                // resolved although the cache takes no constructor arguments
                val repository: ApiRepository = scope.c(null, ApiRepository::class, null)
                SessionCache()
            }
            1 -> ImageLoader()
            2 -> CacheManager()
            3 -> {
                // The "ser_retrofit" qualifier picks a specific Retrofit, and Retrofit.create
                // builds an implementation of the NewsApi interface on top of it.
                val retrofit: Retrofit = scope.c(null, Retrofit::class, StringQualifier("ser_retrofit"))
                retrofit.create(NewsApi::class.java)
            }
            4 -> {
                // Branches 4 and 5 both ask for SharedPreferences under the same "preferences"
                // qualifier, so UserPreferences and LoginStatus are built over the same named
                // preferences.
                val prefs: SharedPreferences = scope.c(null, SharedPreferences::class, StringQualifier("preferences"))
                UserPreferences(prefs)
            }
            5 -> {
                val prefs: SharedPreferences = scope.c(null, SharedPreferences::class, StringQualifier("preferences"))
                LoginStatus(prefs)
            }
            6 -> ApiDataSource(
                scope.c(null, NewsApi::class, null),
                scope.c(null, AnalyticsTracker::class, null),
                scope.c(null, SocialOembedApi::class, null),
                scope.c(null, OembedApi::class, null)
            )
            7 -> {
                AudioPlayerController(scope.c(null, AudioItemsApi::class, null))
            }
            8 -> {
                val interceptor: ConnectivityInterceptor = scope.c(null, ConnectivityInterceptor::class, null)
                // The checker is assigned before the new interceptor is appended to the resolved
                // ConnectivityInterceptor's listeners, so that interceptor keeps a reference to
                // it; each run of this branch adds one more listener.
                OfflineCacheInterceptor().also {
                    it.connectivityChecker = ConnectivityChecker(1)
                    interceptor.listeners.add(it)
                }
            }
            9 -> AnonymousLogin(scope.c(null, SessionData::class, null))
            10 -> {
                // Unlike branch 3, this uses the "session_retrofit" qualifier, so
                // SessionApiService is created on a different Retrofit than NewsApi.
                val retrofit: Retrofit = scope.c(null, Retrofit::class, StringQualifier("session_retrofit"))
                retrofit.create(SessionApiService::class.java)
            }
            11 -> {
                // Builds a Retrofit here rather than resolving one; the OkHttp client is built
                // only after all the configuration below, so anything placed after
                // clientBuilder.build() would not reach it.
                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.baseUrl("https://api-podcast.example/api/")
                retrofitBuilder.a(hj.a_2.c())
                val clientBuilder = OkHttpClient.Builder()
                // The client builder receives, in this order, the resolved
                // ConnectivityInterceptor, a logging interceptor at BASIC level, a new
                // HeaderInterceptor and the resolved AuthInterceptor.
                clientBuilder.a(scope.c(null, ConnectivityInterceptor::class, null))
                // BASIC level is set inside apply, before the interceptor is handed to the
                // builder.
                clientBuilder.a(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
                val unit = TimeUnit.SECONDS
                clientBuilder.b(unit)
                clientBuilder.c(unit)
                clientBuilder.d(unit)
                clientBuilder.a(HeaderInterceptor())
                clientBuilder.a(scope.c(null, AuthInterceptor::class, null))
                // The resolved TokenAuthenticator is stored on the builder before build(), so it
                // is part of the client handed to Retrofit.
                clientBuilder.g = scope.c(null, TokenAuthenticator::class, null)
                retrofitBuilder.client(clientBuilder.build())
                retrofitBuilder.build()
            }
            12 -> DetailHolder(scope.c(null, AdsRepository::class, null))
            // Takes two analytics-related dependencies, AnalyticsReporter and FirebaseAnalytics,
            // together with UserPreferencesRepository.
            13 -> OnboardingStateStore(
                scope.c(null, UserPreferencesRepository::class, null),
                scope.c(null, AnalyticsReporter::class, null),
                scope.c(null, FirebaseAnalytics::class, null)
            )
            14 -> PodcastContentLoader(
                scope.c(null, ContentRepository::class, null),
                scope.c(null, AdsRepository::class, null)
            )
            15 -> ObserveFavouriteRadioStation(
                scope.c(null, UserRepository::class, null),
                scope.c(null, AnalyticsReporter::class, null),
                scope.c(null, LoginStatus::class, null)
            )
            16 -> LoginViewModel()
            17 -> CacheUseCase(scope.c(null, ApiRepository::class, null))
            // Each of branches 17 to 20 wraps a single resolved repository or queue in a use case.
            18 -> NotificationUseCase(scope.c(null, PlaybackQueue::class, null))
            19 -> ContentUseCase(scope.c(null, CrossPodcastUrlRepository::class, null))
            20 -> ProfileUseCase(scope.c(null, ProfileRepository::class, null))
            21 -> {
                // resolved although the form takes no constructor arguments
                val validationMail: EmailValidator = scope.c(null, EmailValidator::class, null)
                val validationPassword: PasswordValidator = scope.c(null, PasswordValidator::class, null)
                val repository: LoginRepository = scope.c(null, LoginRepository::class, null)
                RegisterFormViewModel()
            }
            22 -> PodcastViewModel(scope.c(null, PlayerPreferences::class, null))
            23 -> ContentState(scope.c(null, SearchRepository::class, null))
            24 -> SplashViewModel()
            25 -> OnboardingViewModel()
            26 -> WelcomeViewModel()
            // Takes ProfileUseCase, the type that branch 20 produces, together with ProfileEditor,
            // AnalyticsManager and ConfigHolder.
            27 -> MyAreaViewModel(
                scope.c(null, ProfileUseCase::class, null),
                scope.c(null, ProfileEditor::class, null),
                scope.c(null, AnalyticsManager::class, null),
                scope.c(null, ConfigHolder::class, null)
            )
            // AnalyticsManager is also requested by branch 27 and the fallback branch below.
            28 -> PlayerViewModel(scope.c(null, AnalyticsManager::class, null))
            else -> RegisterViewModel(scope.c(null, AnalyticsManager::class, null)).apply {
                // Any id outside 0 to 28, such as 29 or -1, lands here; the three lists are
                // assigned after construction inside apply, so new empty ArrayLists replace
                // whatever the constructor left in those fields.
                formFields = ArrayList()
                formValues = ArrayList()
                formOptions = ArrayList()
            }
        }
    }
}
