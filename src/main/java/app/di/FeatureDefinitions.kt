/*
 * Builds the objects for one Koin module: each FeatureDefinitions instance is a definition
 * function whose constructor index picks one of thirty private factory functions, and invoke runs
 * that factory against the resolving Scope. Most factories pull their collaborators from the scope
 * with get. A few take nothing, and the Retrofit-backed services come from create on a Retrofit
 * chosen by qualifier name. The two view-model factories also read positional values from
 * DefinitionParameters, so their callers must pass those values in order. MediaDatabase is the one
 * factory that keeps process-wide state, caching the Room database on MediaDatabase.instance.
 */
package app.di

import ads2.AdsConfigApplier
import ads2.AdsRepository
import advertising.AdsConfigUseCase
import advertising.ConsentFlag
import app.alarm.AlarmStore
import app.alarm.StopMediaAlarmScheduler
import analytics.AnalyticsManager
import android.content.SharedPreferences
import androidx.room.Room
import login.coroutines.ApiRepository
import audio.AudioPlayerHolder
import auth.AuthManager
import auth.AuthUseCase
import backend.BackendService
import com.nordetor.ser.presentation.screens.home.mivira.PodcastProgramListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.ProgramViewEntry
import com.nordetor.ser.presentation.screens.newsdetail.NewsDetailViewModel
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailViewEntry
import com.nordetor.serdownloadmanager.data.room.MediaDatabase
import config.ConfigRepository
import content.ContentDataRepository
import datasource.ApiDataSource
import device.NetworkChecker
import environment.ContextStore
import epg.EventBus
import favourites.FavouritesRepository
import geo.LocationProvider
import google.ErrorReporter
import google.GoogleApi
import data.podcastDetail.ImageSource
import livedata.LiveDataRepository
import repository.ContentRepository
import app.location.PermissionRequest
import media.ImageService
import navigation.NavigationHelper
import navigation.TrackingManager
import news.NewsDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.permissions.PermissionsHolder
import app.player.PlaybackQueue
import podcast.PodcastState
import app.cover.loader.ProgramsWithAdsState
import preferences.AnalyticsPreferences
import prefs.PlayerPreferences
import app.push.unsubscribe.AlertsSettingsUseCase
import register.RegisterRepository
import retrofit2.Retrofit
import screensize.ScreenSizeHelper
import app.search2.SearchService
import settings.PlayerAnalyticsViewModel
import app.login.AttachSocialUseCase
import storage.ConfigStore
import video.VideoContentSource
import app.video.VideoContentApi

public class FeatureDefinitions : Function2<Scope, DefinitionParameters, Any?> {
  /**
   * Selector fixed at construction: invoke sends 0 to 28 to their own factories, and every other
   * value, including 29 and any negative number, falls through to the NewsDetailViewModel factory.
   */
  @JvmField
  val i: Int

  public constructor(i: Int) {
    this.i = i
  }

  /**
   * Dispatches on i on every call, so one instance always builds the same type. The return type is
   * Any? because the factories return different types and the MediaDatabase factory is declared
   * nullable. For example, FeatureDefinitions(5) yields a StopMediaAlarmScheduler built from the
   * Android context and the scope's AlarmStore.
   */
  public override operator fun invoke(p1: Scope, p2: DefinitionParameters): Any? = when(i) {
      0 -> FeatureDefinitions_get_LiveDataRepository(p1, p2)
      1 -> FeatureDefinitions_get_ContextStore(p1, p2)
      2 -> FeatureDefinitions_get_MediaDatabase(p1, p2)
      3 -> FeatureDefinitions_get_BackendService(p1, p2)
      4 -> FeatureDefinitions_get_GoogleApi(p1, p2)
      5 -> FeatureDefinitions_get_StopMediaAlarmScheduler(p1, p2)
      6 -> FeatureDefinitions_get_ImageSource(p1, p2)
      7 -> FeatureDefinitions_get_ErrorReporter(p1, p2)
      8 -> FeatureDefinitions_get_VideoContentSource(p1, p2)
      9 -> FeatureDefinitions_get_PermissionRequest(p1, p2)
      10 -> FeatureDefinitions_get_SharedPreferences(p1, p2)
      11 -> FeatureDefinitions_get_SearchService(p1, p2)
      12 -> FeatureDefinitions_get_ScreenSizeHelper(p1, p2)
      13 -> FeatureDefinitions_get_ConfigRepository(p1, p2)
      14 -> FeatureDefinitions_get_AdsConfigUseCase(p1, p2)
      15 -> FeatureDefinitions_get_EventBus(p1, p2)
      16 -> FeatureDefinitions_get_AuthUseCase(p1, p2)
      17 -> FeatureDefinitions_get_TrackingManager(p1, p2)
      18 -> FeatureDefinitions_get_NewsDataSource(p1, p2)
      19 -> FeatureDefinitions_get_ConsentFlag(p1, p2)
      20 -> FeatureDefinitions_get_PermissionsHolder(p1, p2)
      21 -> FeatureDefinitions_get_NavigationHelper(p1, p2)
      22 -> FeatureDefinitions_get_FavouritesRepository(p1, p2)
      23 -> FeatureDefinitions_get_ContentRepository(p1, p2)
      24 -> FeatureDefinitions_get_AttachSocialUseCase(p1, p2)
      25 -> FeatureDefinitions_get_AlertsSettingsUseCase(p1, p2)
      26 -> FeatureDefinitions_get_NetworkChecker(p1, p2)
      27 -> FeatureDefinitions_get_PlayerAnalyticsViewModel(p1, p2)
      28 -> FeatureDefinitions_get_PodcastProgramListViewModel(p1, p2)
      else -> FeatureDefinitions_get_NewsDetailViewModel(p1, p2)
    }
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_LiveDataRepository(it: Scope, args: DefinitionParameters): LiveDataRepository {
   // Taken from the same scope that invoked this definition, so the ApiRepository the scope hands
   // out is passed unchanged into the repository.
   val bind0 = it.get<ApiRepository>()
   return LiveDataRepository(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_ContextStore(it: Scope, args: DefinitionParameters): ContextStore {
   // Takes the Android context Koin was started with, so this factory depends on that context
   // having been registered at startup.
   val bind0 = it.androidContext()
   return ContextStore(bind0) 
}

// Reuses the shared Room database, building it on first use
@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_MediaDatabase(it: Scope, args: DefinitionParameters): MediaDatabase? {
   // Read before taking the lock, so once the instance is set, later callers skip synchronization
   // entirely.
   val context = it.androidContext()
   var database = MediaDatabase.instance
   if (database == null) {
      // Locks on the MediaDatabase companion object, so two threads that both saw null take turns
      // here.
      synchronized(MediaDatabase) {
         // Re-read inside the lock: a thread that waited while another built the database finds it
         // set and reuses it instead of building a second one.
         database = MediaDatabase.instance
         if (database == null) {
            // Uses applicationContext so the cached database keeps the application's context
            // rather than whatever context the scope supplied. The database file name is
            // media_database.
            database = Room.databaseBuilder(context.applicationContext, MediaDatabase::class.java, "media_database").build()
            // Stored only after build returns, so if build throws, instance stays null and the
            // next call tries again.
            MediaDatabase.instance = database
         }
      }
   }
   // Returns either the cached database or the one just built; the declared type stays nullable to
   // match instance.
   return database 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_BackendService(it: Scope, args: DefinitionParameters): BackendService {
   // BackendService and SearchService both come from the Retrofit qualified ser_retrofit, so they
   // share that instance's base URL and client configuration.
   val bind0 = it.get<Retrofit>(named("ser_retrofit"))
   return bind0.create(BackendService::class.java) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_GoogleApi(it: Scope, args: DefinitionParameters): GoogleApi {
   // Uses the Retrofit qualified google; the ErrorReporter factory below asks the scope for a
   // GoogleApi rather than calling this function directly.
   val bind0 = it.get<Retrofit>(named("google"))
   return bind0.create(GoogleApi::class.java) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_StopMediaAlarmScheduler(it: Scope, args: DefinitionParameters): StopMediaAlarmScheduler {
   val context = it.androidContext()
   // The context is passed first and the AlarmStore second, matching the scheduler's constructor
   // order.
   val bind0 = it.get<AlarmStore>()
   return StopMediaAlarmScheduler(context, bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_ImageSource(it: Scope, args: DefinitionParameters): ImageSource {
   val bind0 = it.get<ImageService>()
   return ImageSource(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_ErrorReporter(it: Scope, args: DefinitionParameters): ErrorReporter {
   val bind0 = it.get<GoogleApi>()
   return ErrorReporter(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_VideoContentSource(it: Scope, args: DefinitionParameters): VideoContentSource {
   val bind0 = it.get<VideoContentApi>()
   return VideoContentSource(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_PermissionRequest(it: Scope, args: DefinitionParameters): PermissionRequest {
   val context = it.androidContext()
   // PermissionRequest and PermissionsHolder both take the scope's LocationProvider, but only
   // PermissionRequest also receives the Android context.
   val bind0 = it.get<LocationProvider>()
   return PermissionRequest(context, bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_SharedPreferences(it: Scope, args: DefinitionParameters): SharedPreferences {
   // Delegates to the definition registered under the shared_preferences qualifier, so an
   // unqualified SharedPreferences lookup yields whatever that named definition produces.
   return it.get<SharedPreferences>(named("shared_preferences")) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_SearchService(it: Scope, args: DefinitionParameters): SearchService {
   // Same ser_retrofit qualifier as BackendService; changing that name here without changing the
   // other would split the two services across different Retrofit instances.
   val bind0 = it.get<Retrofit>(named("ser_retrofit"))
   return bind0.create(SearchService::class.java) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_ScreenSizeHelper(it: Scope, args: DefinitionParameters): ScreenSizeHelper {
   return ScreenSizeHelper() 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_ConfigRepository(it: Scope, args: DefinitionParameters): ConfigRepository {
   val bind0 = it.get<ConfigStore>()
   return ConfigRepository(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_AdsConfigUseCase(it: Scope, args: DefinitionParameters): AdsConfigUseCase {
   val bind0 = it.get<AdsRepository>()
   // The AdsConfigUseCase and ConsentFlag factories take the same two collaborators in the same
   // order, AdsRepository first and AdsConfigApplier second.
   val bind1 = it.get<AdsConfigApplier>()
   return AdsConfigUseCase(bind0, bind1) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_EventBus(it: Scope, args: DefinitionParameters): EventBus {
   // ContentDataRepository is the only input; the EpgStore factory in ServiceDefinitions2 wraps
   // the same type.
   val bind0 = it.get<ContentDataRepository>()
   return EventBus(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_AuthUseCase(it: Scope, args: DefinitionParameters): AuthUseCase {
   val bind0 = it.get<AuthManager>()
   return AuthUseCase(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_TrackingManager(it: Scope, args: DefinitionParameters): TrackingManager {
   // TrackingManager is built on PlaybackQueue, the same type the BannerProvider factory in
   // ServiceDefinitions2 uses.
   val bind0 = it.get<PlaybackQueue>()
   return TrackingManager(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_NewsDataSource(it: Scope, args: DefinitionParameters): NewsDataSource {
   val bind0 = it.get<ApiDataSource>()
   return NewsDataSource(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_ConsentFlag(it: Scope, args: DefinitionParameters): ConsentFlag {
   val bind0 = it.get<AdsRepository>()
   val bind1 = it.get<AdsConfigApplier>()
   return ConsentFlag(bind0, bind1) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_PermissionsHolder(it: Scope, args: DefinitionParameters): PermissionsHolder {
   val bind0 = it.get<LocationProvider>()
   return PermissionsHolder(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_NavigationHelper(it: Scope, args: DefinitionParameters): NavigationHelper {
   val bind0 = it.get<AudioPlayerHolder>()
   return NavigationHelper(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_FavouritesRepository(it: Scope, args: DefinitionParameters): FavouritesRepository {
   val bind0 = it.get<PlayerPreferences>()
   return FavouritesRepository(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_ContentRepository(it: Scope, args: DefinitionParameters): ContentRepository {
   // One of four factories here that need nothing from the scope; the others are ScreenSizeHelper,
   // AlertsSettingsUseCase and NetworkChecker.
   return ContentRepository() 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_AttachSocialUseCase(it: Scope, args: DefinitionParameters): AttachSocialUseCase {
   val bind0 = it.get<RegisterRepository>()
   return AttachSocialUseCase(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_AlertsSettingsUseCase(it: Scope, args: DefinitionParameters): AlertsSettingsUseCase {
   return AlertsSettingsUseCase() 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_NetworkChecker(it: Scope, args: DefinitionParameters): NetworkChecker {
   return NetworkChecker() 
}

@Suppress("UNUSED_PARAMETER")
private fun FeatureDefinitions_get_PlayerAnalyticsViewModel(it: Scope, args: DefinitionParameters): PlayerAnalyticsViewModel {
   // AnalyticsManager comes first and AnalyticsPreferences second, matching the view model's
   // constructor.
   val bind0 = it.get<AnalyticsManager>()
   val bind1 = it.get<AnalyticsPreferences>()
   return PlayerAnalyticsViewModel(bind0, bind1) 
}

/**
 * Has no UNUSED_PARAMETER suppression because it reads args. The caller must pass a
 * ProgramViewEntry as the first parameter, for example parametersOf(entry), and the other three
 * dependencies come from the scope.
 */
private fun FeatureDefinitions_get_PodcastProgramListViewModel(it: Scope, args: DefinitionParameters): PodcastProgramListViewModel {
   // Read by position: the value at index 0 is taken as the ProgramViewEntry, so the order of the
   // caller's arguments matters.
   val bind0 = args.get<ProgramViewEntry>(0)
   val bind1 = it.get<ProgramsWithAdsState>()
   val bind2 = it.get<PodcastState>()
   val bind3 = it.get<AnalyticsManager>()
   return PodcastProgramListViewModel(bind0, bind1, bind2, bind3) 
}

private fun FeatureDefinitions_get_NewsDetailViewModel(it: Scope, args: DefinitionParameters): NewsDetailViewModel {
   // Same positional contract as the podcast list: index 0 supplies the SerNewsDetailViewEntry,
   // and AnalyticsManager is the only dependency taken from the scope.
   val bind0 = args.get<SerNewsDetailViewEntry>(0)
   val bind1 = it.get<AnalyticsManager>()
   return NewsDetailViewModel(bind0, bind1) 
}
