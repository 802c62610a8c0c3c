/*
 * Builds the app's dependency objects on demand for Koin: each instance keeps one fixed index, and
 * calling it with a scope constructs the object that index selects. Constructor arguments are
 * pulled from the same scope by their inferred types or by named qualifiers, so every definition
 * they need must be resolvable when invoke runs. Index 11 assembles the HTTP stack, wiring the
 * connectivity, logging, header and auth interceptors and the token authenticator into one client.
 */
package app.di

import android.content.pm.ApplicationInfo
import auth.AuthInterceptor
import cache.ItemCacheImpl
import com.nordetor.ser.presentation.screens.grill.GrillViewModel
import com.nordetor.ser.presentation.screens.login.NewPasswordViewModel
import app.usecase.ContentRepositoryCommand
import config.ConfigProvider
import offline.ConnectivityInterceptor
import content.ContentStore
import cover.CoverLoader
import favourites.FavouritesRepository
import favourites.ObserveFavouritesPrograms
import interceptors.HeaderInterceptor
import interceptors.TokenAuthenticator
import livedata.UserLiveData
import login.LoginRepository
import app.media.source.MediaRepositoryImpl
import app.radio.NetworkMonitor
import app.notifications.NotificationsRepository
import observers.PushUnsubscribeObserver
import app.push.unsubscribe.StationNotificationsObserver
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import player.GetPlayerStatus
import preferences.UserPreferences
import product.ProductRepository
import podcast.domain.ProductsRepository
import progress.ProgressRepositoryWrapper
import retrofit2.Retrofit
import sections.ManageSectionsErrorRef
import sections.UnsubscribeCommand
import service.ApiService
import settings.ApiSettingsStore
import live.flow.LocalStore
import store.ManageErrorRef
import app.player.TodObserverViewModel
import java.util.concurrent.TimeUnit

// Koin definition bodies, the one to run is picked by index.
class KoinDefinition(
    @JvmField val index: Int,
) : (Scope, ParametersHolder) -> Any {
    /**
     * Indexes 0 through 28 each pick one object; any other value, negatives included, falls
     * through to the NewPasswordViewModel branch, so an out-of-range index still returns an object
     * instead of failing.
     */
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any = when (index) {
        // Each scope.get() resolves by the constructor parameter's type, so UserLiveData needs
        // four definitions of those types to be available; if one is missing, Koin throws here.
        0 -> UserLiveData(scope.get(), scope.get(), scope.get(), scope.get())
        1 -> MediaRepositoryImpl()
        2 -> ItemCacheImpl()
        3 -> NetworkMonitor(scope.androidContext())
        // The ApiService proxy comes from the Retrofit registered under the qualifier
        // ser_retrofit, not from an unqualified Retrofit.
        4 -> scope.get<Retrofit>(named("ser_retrofit")).create(ApiService::class.java)
        5 -> AuthInterceptor()
        6 -> UserPreferences(scope.get(named("preferences")))
        7 -> NotificationsRepository(scope.get())
        8 -> ProductRepository(scope.get())
        9 -> LoginRepository(scope.get(), scope.get(), scope.androidContext())
        10 -> ConfigProvider()
        // Retrofit rejects a base URL without a trailing slash, and relative endpoint paths are
        // resolved against the api/ segment.
        11 -> Retrofit
            .Builder()
            .baseUrl("https://api.broadcaster.example/api/")
            .addConverterFactory(hj.a_2.c())
            .client(
                OkHttpClient.Builder().apply {
                    // Application interceptors run in the order they are added, so the
                    // connectivity check sees each call first and the logger sees the request
                    // before HeaderInterceptor and AuthInterceptor have changed it.
                    addInterceptor(scope.get<ConnectivityInterceptor>())
                    val logger =
                        HttpLoggingInterceptor().apply {
                            // In debuggable builds, BODY logs full headers and bodies of every call
                            // made through this client; other builds log nothing.
                            level =
                                if ((scope.androidContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                                    HttpLoggingInterceptor.Level.BODY
                                } else {
                                    HttpLoggingInterceptor.Level.NONE
                                }
                        }
                    addInterceptor(logger)
                    b(TimeUnit.SECONDS)
                    c(TimeUnit.SECONDS)
                    d(TimeUnit.SECONDS)
                    addInterceptor(HeaderInterceptor())
                    addInterceptor(scope.get<AuthInterceptor>())
                    // OkHttp calls the authenticator on a 401 response, and it returns either a
                    // new request to retry or null to give up. The retried request skips the
                    // interceptors added above, since OkHttp retries below the application
                    // interceptors.
                    val tokenAuthenticator: TokenAuthenticator = scope.get()
                    authenticator(tokenAuthenticator)
                }.build(),
            ).build()
        12 -> ManageSectionsErrorRef()
        13 -> ProgressRepositoryWrapper(scope.get())
        14 -> ContentStore(scope.get(), scope.get())
        15 -> CoverLoader(scope.get())
        16 -> GetPlayerStatus(scope.get(), scope.get())
        17 -> LocalStore()
        18 -> ManageErrorRef(scope.get())
        19 -> ProductsRepository(scope.get())
        20 -> ApiSettingsStore(scope.get())
        21 -> ContentRepositoryCommand(scope.get())
        22 -> FavouritesRepository(scope.get())
        23 -> ObserveFavouritesPrograms(scope.get())
        24 -> StationNotificationsObserver()
        25 -> PushUnsubscribeObserver()
        26 -> UnsubscribeCommand()
        27 -> TodObserverViewModel(scope.get())
        28 -> GrillViewModel(scope.get(), scope.get(), scope.get())
        else -> NewPasswordViewModel(scope.get(), scope.get(), scope.get())
    }
}
