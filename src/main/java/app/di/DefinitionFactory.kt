/*
 * Builds one object per call, choosing among twenty-nine numbered branches or a fallback by the
 * integer kind fixed at construction. The function receives a scope and a parameter holder. Most
 * branches call c on the scope with a class, cast the result to that class, and pass the values to
 * a constructor. Branch 5 instead builds a p7.d_2 from a Firebase app, and branch 7 requests that
 * same type from the scope. The second argument is read only by the qualifier calls in branches 4
 * and 11 and by the fallback, which takes its first entry as a String.
 */
package app.di

import account.LoginRepository
import ads2.AdsConfigApplier
import ads2.AdsRepository
import alarm.AlarmHolder
import analytics.AnalyticsManager
import android.content.Context
import android.text.TextUtils
import api.ApiService
import app.alarm2.AlarmRepositoryHolder
import app.categories.PlayerState2
import app.domain.player.GetAllRadioStations
import app.domain.player.GetCurrentRadioStation
import app.livedata.LiveDataUseCase
import app.livedata.SettingsViewModel
import app.login.UpdatePasswordUseCase
import app.news.ReviewsRepositoryImpl
import app.notifications.AlertTagsRepository
import app.player.ConfigStore
import app.player.PlaybackPauser
import app.player.PlaybackQueue
import app.player.StatePlayerViewModel
import app.push.unsubscribe.PodcastAlertsUseCase
import app.push.unsubscribe.UnsubscribeSectionViewModel
import auth.AuthApiService
import auth.AuthDataSource
import com.google.android.gms.common.internal.Preconditions
import com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment.GrillViewPagerViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import content.ContentMapper
import repository.ContentRepository
import content.ContentSource
import content.ContentStore
import data.podcastDetail.ImageSource
import datasource.ApiDataSource
import favourites.ObserveFavouritesVideos
import favourites.StorageRepository
import grill.GrillViewModel
import images.ImageRepository
import injection.InjectionHelper
import live.flow.AuthManager
import live.flow.EventMapper
import locale.LocalizationRepository
import localization.LocalizationSource
import login.coroutines.AnalyticsTracker
import login.coroutines.ApiRepository
import login.coroutines.ProfileRepository
import login.coroutines.UserRepository
import playback.AuthInterceptorSource
import playback.PlaybackRepository
import playback.PlaybackStore
import podcast.domain.GetAudiosFromPodcast
import podcast.domain.GetCrossPodcastUseCase
import podcast.domain.ObserveFavouritesPodcast
import podcastref.ManagePodcastRef
import podcastref.PodcastRefUseCase
import podcasts.PodcastRepository
import podcasts.PodcastSource
import preferences.PlayerPreferences
import session.SessionRepository
import session.SessionStore
import tracking.TrackingService
import events.AnalyticsTracker as EventsAnalyticsTracker

/**
 * Implements a two-argument function type, so an instance can be passed wherever a (dj.b_2,
 * aj.a_2) -> Any is expected. kind is its only state, so a given instance always runs the same
 * branch.
 */
class DefinitionFactory(
    val kind: Int
) : (dj.b_2, aj.a_2) -> Any {
    /**
     * The result is typed Any, so the caller receives the built object untyped. Every branch
     * returns from inside the when, so nothing after it runs.
     */
    override fun invoke(p1: dj.b_2, p2: aj.a_2): Any {
        val scope = p1
        val it = p2
        // Any kind outside 0 to 28, negatives included, reaches the else branch and builds a
        // PodcastDetailViewModel. That branch casts it.a(0) to String, so a non-String first entry
        // fails with ClassCastException before any of its ten other inputs are requested.
        when (kind) {
            // Each c call here passes null as the first and third argument; only branches 4 and 11
            // pass a qualifier third. A returned value of another type fails the as cast with
            // ClassCastException.
            0 -> return LiveDataUseCase(
                scope.c(
                    null,
                    ApiRepository::class,
                    null
                ) as ApiRepository
            )
            1 -> {
                scope.c(null, UserRepository::class, null) as UserRepository
                return SettingsViewModel()
            }
            2 -> return SessionRepository(
                scope.c(
                    null,
                    SessionStore::class,
                    null
                ) as SessionStore
            )
            3 -> return EventsAnalyticsTracker()
            // The value obtained under the qualifier built from "ser_retrofit" is cast to gj.w_2,
            // and its b is called with the ApiService Java class. Branch 11 repeats this with
            // "auth_retrofit", the "$this$single" label and AuthApiService, and differs only in
            // those three values.
            4 -> return (scope.c(
                null, gj.w_2::class,
                InjectionHelper.namedQualifier(
                    scope, "\$this\$factory", it, "it", "ser_retrofit"
                )
            ) as gj.w_2).b(ApiService::class.java)
            // Branch 5 runs in four stages. It finds a database URL, then obtains an instance for
            // it under a class-wide lock. It applies two configuration changes guarded by checks
            // whose messages name setPersistenceEnabled() and setLogLevel(). Finally it creates
            // instance.c if absent and wraps it in a p7.d_2.
            5 -> {
                val firebaseApp = P6.f_2.e()
                    // firebaseApp.b() is called before each read of firebaseApp.c, both here and
                    // inside the fallback below.
                    firebaseApp.b()
                    // A non-null firebaseApp.c.c is used as the URL as it stands. Otherwise the
                    // URL is built from firebaseApp.c.g placed between the fixed prefix and suffix
                    // appended below. A null g throws p7.b_2 instead.
                    val databaseUrl = firebaseApp.c.c ?: run {
                        firebaseApp.b()
                        if (firebaseApp.c.g == null) {
                            throw p7.b_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.")
                        }
                        StringBuilder().apply {
                            append("https://")
                            firebaseApp.b()
                            append(firebaseApp.c.g)
                            append("-default-rtdb.firebaseio.com")
                        }.toString()
                    }
                    // Locking on the p7.f_2 class object makes concurrent runs of this branch
                    // validate the URL and obtain the instance one at a time.
                    val instance = synchronized(p7.f_2::class.java) {
                        // TextUtils.isEmpty rejects the URL before the component is looked up or
                        // the URL is parsed.
                        if (TextUtils.isEmpty(databaseUrl)) {
                            throw p7.b_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.")
                        }
                        val databaseComponent =
                            firebaseApp.c(p7.g_2::class.java)
                        // If the component lookup returned null, checkNotNull throws
                        // NullPointerException with this message, so databaseComponent is non-null
                        // below.
                        Preconditions.checkNotNull(databaseComponent, "Firebase Database component is not present.")
                        // The URL is split by x7.k_2.d. Its a part is what the component receives,
                        // and its b part must be empty.
                        val parseUrl = x7.k_2.d(databaseUrl)
                        // A non-empty b part throws, and the message quotes that part, so only a
                        // URL with nothing after its root gets past this check.
                        if (!parseUrl.b.isEmpty()) {
                            throw p7.b_2(
                                "Specified Database URL '" + databaseUrl + "' is invalid. It should point to the root of a Firebase Database but it includes a path: " + parseUrl.b.toString()
                            )
                        }
                        return@synchronized databaseComponent.a(parseUrl.a)
                    }
                    // Both configuration blocks lock the instance and then its config object
                    // instance.b. Each throws if instance.c already exists or the config's k flag
                    // is set. They must therefore run before the block at the end creates
                    // instance.c. If databaseComponent.a returns an instance whose c is already
                    // set, branch 5 throws here.
                    synchronized(instance) {
                        if (instance.c != null) {
                            throw p7.b_2("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.")
                        }
                        val repoConfig = instance.b
                        synchronized(repoConfig) {
                            if (repoConfig.k) {
                                throw p7.b_2("Modifications to DatabaseConfig objects must occur before they are in use")
                            }
                            // The i flag is set true under the guard whose message names
                            // setPersistenceEnabled().
                            repoConfig.i = true
                        }
                    }
                    synchronized(instance) {
                        if (instance.c != null) {
                            throw p7.b_2("Calls to setLogLevel() must be made before any other usage of FirebaseDatabase instance.")
                        }
                        val repoConfig2 = instance.b
                        synchronized(repoConfig2) {
                            if (repoConfig2.k) {
                                throw p7.b_2("Modifications to DatabaseConfig objects must occur before they are in use")
                            }
                            // The h_3 field receives B7.c_2.NONE under the guard whose message
                            // names setLogLevel().
                            repoConfig2.h_3 = B7.c_2.NONE
                        }
                    }
                    // instance.c is built from instance.b and instance.a only while it is still
                    // null. Because this block runs last, the two guarded changes above have
                    // already been applied.
                    synchronized(instance) {
                        if (instance.c == null) {
                            instance.a.javaClass
                            instance.c = u7.v.a(
                                instance.b,
                                instance.a
                            )
                        }
                    }
                    // The result pairs instance.c with u7.h.d in a p7.d_2, the same type that
                    // branch 7 requests from the scope.
                    return p7.d_2(
                        instance.c,
                        u7.h.d
                    )
            }
            6 -> {
                return ApiRepository(
                    scope.c(
                        null,
                        AuthDataSource::class,
                        null
                    ) as AuthDataSource
                )
            }
            7 -> {
                val analytics2 = scope.c(
                    null,
                    AnalyticsTracker::class,
                    null
                ) as AnalyticsTracker
                // p7.d_2 matches the type branch 5 returns. Here it is requested after the
                // tracker, although it is the first constructor argument.
                val databaseReference = scope.c(
                    null, p7.d_2::class, null
                ) as p7.d_2
                return AlertTagsRepository(
                    databaseReference,
                    analytics2
                )
            }
            // The two c calls run in argument order: the interceptor source is requested first,
            // the store second.
            8 -> {
                return PlaybackRepository(
                    scope.c(
                        null,
                        AuthInterceptorSource::class,
                        null
                    ) as AuthInterceptorSource,
                    scope.c(
                        null,
                        PlaybackStore::class,
                        null
                    ) as PlaybackStore
                )
            }
            9 -> return TrackingService()
            10 -> return PodcastRepository(
                scope.c(
                    null,
                    PodcastSource::class,
                    null
                ) as PodcastSource
            )
            11 -> return (scope.c(
                null, gj.w_2::class,
                InjectionHelper.namedQualifier(
                    scope, "\$this\$single", it, "it", "auth_retrofit"
                )
            ) as gj.w_2).b(AuthApiService::class.java)
            12 -> return PodcastRefUseCase()
            13 -> return AlarmRepositoryHolder(
                scope.c(
                    null,
                    AlarmHolder::class,
                    null
                ) as AlarmHolder
            )
            // Branch 19 also requests AdsRepository for ContentMapper. Here it is paired with an
            // AdsConfigApplier.
            14 -> return ContentRepository(
                scope.c(
                    null,
                    AdsRepository::class,
                    null
                ) as AdsRepository,
                scope.c(
                    null,
                    AdsConfigApplier::class,
                    null
                ) as AdsConfigApplier
            )
            15 -> return UpdatePasswordUseCase(
                scope.c(
                    null,
                    ProfileRepository::class,
                    null
                ) as ProfileRepository
            )
            16 -> return GetAllRadioStations(
                scope.c(
                    null,
                    UserRepository::class,
                    null
                ) as UserRepository
            )
            17 -> return PlayerState2(
                scope.c(
                    null,
                    PlaybackQueue::class,
                    null
                ) as PlaybackQueue
            )
            18 -> return ReviewsRepositoryImpl(
                scope.c(
                    null,
                    ApiDataSource::class,
                    null
                ) as ApiDataSource
            )
            19 -> return ContentMapper(
                scope.c(
                    null,
                    AdsRepository::class,
                    null
                ) as AdsRepository
            )
            20 -> return ImageRepository(
                scope.c(
                    null,
                    ImageSource::class,
                    null
                ) as ImageSource
            )
            21 -> return LocalizationRepository(
                scope.c(
                    null,
                    LocalizationSource::class,
                    null
                ) as LocalizationSource
            )
            // Branches 22 and 23 both request PlayerPreferences, for StorageRepository and
            // ObserveFavouritesVideos respectively.
            22 -> return StorageRepository(
                scope.c(
                    null,
                    PlayerPreferences::class,
                    null
                ) as PlayerPreferences
            )
            23 -> return ObserveFavouritesVideos(
                scope.c(
                    null,
                    PlayerPreferences::class,
                    null
                ) as PlayerPreferences
            )
            // Branches 3, 9, 12, 24, 25 and 26 take no inputs and call a no-argument constructor
            // on each invocation.
            24 -> return PodcastAlertsUseCase()
            25 -> return UnsubscribeSectionViewModel()
            26 -> return ManagePodcastRef()
            27 -> return GrillViewModel(
                scope.c(
                    null,
                    AnalyticsManager::class,
                    null
                ) as AnalyticsManager
            )
            // Branch 28 gathers ten inputs into locals in the same order as the
            // GrillViewPagerViewModel constructor parameters, then passes them positionally.
            28 -> {
                // The Context comes from ig.x_2.c applied to the scope rather than from scope.c. A
                // result that is not a Context fails the cast.
                val context = ig.x_2.c(scope) as Context
                val loginRepository = scope.c(
                    null,
                    LoginRepository::class,
                    null
                ) as LoginRepository
                val statePlayer = scope.c(
                    null,
                    StatePlayerViewModel::class,
                    null
                ) as StatePlayerViewModel
                val getRadio = scope.c(
                    null,
                    GetCurrentRadioStation::class,
                    null
                ) as GetCurrentRadioStation
                val configStore = scope.c(null, ConfigStore::class, null) as ConfigStore
                val authManager = scope.c(null, AuthManager::class, null) as AuthManager
                val queue = scope.c(null, PlaybackQueue::class, null) as PlaybackQueue
                val playbackPauser = scope.c(
                    null,
                    PlaybackPauser::class,
                    null
                ) as PlaybackPauser
                // EventMapper and AnalyticsManager are also requested by the fallback branch for
                // PodcastDetailViewModel, which adds PlaybackPauser, PlaybackQueue and
                // StatePlayerViewModel as well.
                val eventMapper = scope.c(null, EventMapper::class, null) as EventMapper
                val analyticsManager = scope.c(
                    null,
                    AnalyticsManager::class,
                    null
                ) as AnalyticsManager
                return GrillViewPagerViewModel(
                    context,
                    loginRepository,
                    statePlayer,
                    getRadio,
                    configStore,
                    authManager,
                    queue,
                    playbackPauser,
                    eventMapper,
                    analyticsManager
                )
            }
            else -> return PodcastDetailViewModel(
                it.a(0) as String,
                scope.c(
                    null,
                    AnalyticsManager::class,
                    null
                ) as AnalyticsManager,
                scope.c(
                    null,
                    PlaybackPauser::class,
                    null
                ) as PlaybackPauser,
                scope.c(
                    null,
                    ObserveFavouritesPodcast::class,
                    null
                ) as ObserveFavouritesPodcast,
                scope.c(
                    null,
                    GetAudiosFromPodcast::class, null
                ) as GetAudiosFromPodcast,
                scope.c(
                    null,
                    StatePlayerViewModel::class,
                    null
                ) as StatePlayerViewModel,
                scope.c(
                    null,
                    PlaybackQueue::class, null
                ) as PlaybackQueue,
                scope.c(
                    null,
                    ContentSource::class, null
                ) as ContentSource,
                scope.c(
                    null,
                    ContentStore::class, null
                ) as ContentStore,
                scope.c(
                    null,
                    EventMapper::class, null
                ) as EventMapper,
                scope.c(
                    null,
                    GetCrossPodcastUseCase::class, null
                ) as GetCrossPodcastUseCase
            )
        }
    }
}
