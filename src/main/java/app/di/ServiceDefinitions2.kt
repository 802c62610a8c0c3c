/*
 * Supplies a second module of Koin definitions in the same shape: a ServiceDefinitions2 instance
 * carries a constructor index, and invoke routes that index to one of thirty private factories.
 * Those factories build use cases, repositories, Retrofit service interfaces and view models from
 * whatever the calling Scope returns. Retrofit instances are picked by the qualifiers
 * twitter_retrofit and nordetor_api, or taken unqualified for ProgramsApi. Only the NewsViewModel
 * factory reads DefinitionParameters: it expects a String and then a RadioStationEntity, then
 * gathers nine more collaborators from the scope.
 */
package app.di

import ads2.AdsRepository
import advertising.AdsManager
import advertising.ConsentFlag
import advertising.ProfileRepository
import analytics.AnalyticsManager
import app.session.AnonymousLoginUseCase
import login.coroutines.ApiRepository
import appconfig.ConfigHolder
import audio.AudioPlayerController
import auth.AuthInterceptor
import auth.AuthInterceptorSource
import auth.PlaybackStore
import banner.BannerProvider
import app.player2.CacheStore
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideosItemViewModel
import com.nordetor.ser.presentation.screens.news.NewsViewModel
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import content.ContentDataRepository
import datasource.ApiDataSource
import defaults.DefaultProvider
import device.DeviceInfoProvider
import environment.ContextProvider
import epg.EpgStore
import walkthrough.FirebaseSource
import app.home.AlternativeHomeProvider
import app.livedata.GetAlternativeSignalUseCase
import loader.ProgramsLoader
import auth.AnonymousLogin
import mapper.SearchHistoryMapper
import navigation.AdsController
import news.NewsRepository
import app.news.NotificationUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import platform.PlatformApi
import platformdata.PlatformDataSource
import app.player.PlaybackPauser
import app.player.PlaybackQueue
import app.player.PlayerActionHandler
import app.player.StatePlayerViewModel
import push.ManageSectionsErrorRef
import app.push.unsubscribe.PushTopicsHolder
import app.domain.player.GetCurrentRadioStation
import radio.GetRadioStations
import remote.ProgramsApi
import remote.SessionStore
import remoteconfig.RemoteConfig
import retrofit2.Retrofit
import screen.ScreenAnalyticsViewModel
import search.SearchPredictionsRepository
import session.SessionUseCase
import settings.AnalyticsSettingsViewModel
import tracker.AnalyticsTracker
import twitter.SocialProviderApi
import walkthrough.WalkthroughRepository

public class ServiceDefinitions2 : Function2<Scope, DefinitionParameters, Any?> {
  /**
   * Chosen when the definition is created; 0 to 28 map to their own factories, and every other
   * value, 29 or otherwise, reaches the VideosItemViewModel factory.
   */
  @JvmField
  val i: Int

  public constructor(i: Int) {
    this.i = i
  }

  /**
   * One instance always produces the same type because i never changes. For example,
   * ServiceDefinitions2(7) builds a PlatformDataSource around the scope's PlatformApi.
   */
  public override operator fun invoke(p1: Scope, p2: DefinitionParameters): Any? = when(i) {
      0 -> ServiceDefinitions_get_GetAlternativeSignalUseCase(p1, p2)
      1 -> ServiceDefinitions_get_ContextProvider(p1, p2)
      2 -> ServiceDefinitions_get_DefaultProvider(p1, p2)
      3 -> ServiceDefinitions_get_SocialProviderApi(p1, p2)
      4 -> ServiceDefinitions_get_RemoteConfig(p1, p2)
      5 -> ServiceDefinitions_get_PlatformApi(p1, p2)
      6 -> ServiceDefinitions_get_AuthInterceptor(p1, p2)
      7 -> ServiceDefinitions_get_PlatformDataSource(p1, p2)
      8 -> ServiceDefinitions_get_SearchPredictionsRepository(p1, p2)
      9 -> ServiceDefinitions_get_AlternativeHomeProvider(p1, p2)
      10 -> ServiceDefinitions_get_ProgramsApi(p1, p2)
      11 -> ServiceDefinitions_get_SearchHistoryMapper(p1, p2)
      12 -> ServiceDefinitions_get_AnonymousLoginUseCase(p1, p2)
      13 -> ServiceDefinitions_get_SessionUseCase(p1, p2)
      14 -> ServiceDefinitions_get_EpgStore(p1, p2)
      15 -> ServiceDefinitions_get_GetRadioStations(p1, p2)
      16 -> ServiceDefinitions_get_BannerProvider(p1, p2)
      17 -> ServiceDefinitions_get_NewsRepository(p1, p2)
      18 -> ServiceDefinitions_get_AdsManager(p1, p2)
      19 -> ServiceDefinitions_get_WalkthroughRepository(p1, p2)
      20 -> ServiceDefinitions_get_AdsController(p1, p2)
      21 -> ServiceDefinitions_get_PlayerActionHandler(p1, p2)
      22 -> ServiceDefinitions_get_ProgramsLoader(p1, p2)
      23 -> ServiceDefinitions_get_PushTopicsHolder(p1, p2)
      24 -> ServiceDefinitions_get_ManageSectionsErrorRef(p1, p2)
      25 -> ServiceDefinitions_get_DeviceInfoProvider(p1, p2)
      26 -> ServiceDefinitions_get_AnalyticsSettingsViewModel(p1, p2)
      27 -> ServiceDefinitions_get_ScreenAnalyticsViewModel(p1, p2)
      28 -> ServiceDefinitions_get_NewsViewModel(p1, p2)
      else -> ServiceDefinitions_get_VideosItemViewModel(p1, p2)
    }
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_GetAlternativeSignalUseCase(it: Scope, args: DefinitionParameters): GetAlternativeSignalUseCase {
   // Takes the same collaborator type as the LiveDataRepository factory in FeatureDefinitions, so
   // both wrap whatever ApiRepository the scope returns.
   val bind0 = it.get<ApiRepository>()
   return GetAlternativeSignalUseCase(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_ContextProvider(it: Scope, args: DefinitionParameters): ContextProvider {
   // Takes the context Koin was started with, so this definition only resolves when an Android
   // context was registered.
   val bind0 = it.androidContext()
   return ContextProvider(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_DefaultProvider(it: Scope, args: DefinitionParameters): DefaultProvider {
   return DefaultProvider() 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_SocialProviderApi(it: Scope, args: DefinitionParameters): SocialProviderApi {
   // SocialProviderApi is generated from the Retrofit qualified twitter_retrofit; resolution fails
   // if no Retrofit is registered under that name.
   val bind0 = it.get<Retrofit>(named("twitter_retrofit"))
   return bind0.create(SocialProviderApi::class.java) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_RemoteConfig(it: Scope, args: DefinitionParameters): RemoteConfig {
   return RemoteConfig() 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_PlatformApi(it: Scope, args: DefinitionParameters): PlatformApi {
   // This uses the "nordetor_api" Retrofit, not the default one. PlatformDataSource (index 7)
   // resolves the PlatformApi built here.
   val bind0 = it.get<Retrofit>(named("nordetor_api"))
   return bind0.create(PlatformApi::class.java) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_AuthInterceptor(it: Scope, args: DefinitionParameters): AuthInterceptor {
   // Constructor order matters: the AuthInterceptorSource goes first and the PlaybackStore second.
   val bind0 = it.get<AuthInterceptorSource>()
   val bind1 = it.get<PlaybackStore>()
   return AuthInterceptor(bind0, bind1) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_PlatformDataSource(it: Scope, args: DefinitionParameters): PlatformDataSource {
   val bind0 = it.get<PlatformApi>()
   return PlatformDataSource(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_SearchPredictionsRepository(it: Scope, args: DefinitionParameters): SearchPredictionsRepository {
   return SearchPredictionsRepository() 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_AlternativeHomeProvider(it: Scope, args: DefinitionParameters): AlternativeHomeProvider {
   // Takes an AnalyticsTracker, a different type from the AnalyticsManager the view-model
   // factories below request.
   val bind0 = it.get<AnalyticsTracker>()
   return AlternativeHomeProvider(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_ProgramsApi(it: Scope, args: DefinitionParameters): ProgramsApi {
   // An unqualified get, so ProgramsApi is created from whichever Retrofit is registered without a
   // name, unlike the named instances behind SocialProviderApi and PlatformApi.
   val bind0 = it.get<Retrofit>()
   return bind0.create(ProgramsApi::class.java) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_SearchHistoryMapper(it: Scope, args: DefinitionParameters): SearchHistoryMapper {
   it.get<SearchPredictionsRepository>()
   return SearchHistoryMapper() 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_AnonymousLoginUseCase(it: Scope, args: DefinitionParameters): AnonymousLoginUseCase {
   val bind0 = it.get<AnonymousLogin>()
   return AnonymousLoginUseCase(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_SessionUseCase(it: Scope, args: DefinitionParameters): SessionUseCase {
   val bind0 = it.get<SessionStore>()
   return SessionUseCase(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_EpgStore(it: Scope, args: DefinitionParameters): EpgStore {
   // EpgStore and the EventBus factory in FeatureDefinitions both wrap ContentDataRepository.
   val bind0 = it.get<ContentDataRepository>()
   return EpgStore(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_GetRadioStations(it: Scope, args: DefinitionParameters): GetRadioStations {
   // One of several factories here that make no scope lookups, along with DefaultProvider,
   // RemoteConfig, SearchPredictionsRepository, ProgramsLoader, PushTopicsHolder,
   // ManageSectionsErrorRef and DeviceInfoProvider.
   return GetRadioStations() 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_BannerProvider(it: Scope, args: DefinitionParameters): BannerProvider {
   // BannerProvider is built on PlaybackQueue, the same type FeatureDefinitions passes to
   // TrackingManager.
   val bind0 = it.get<PlaybackQueue>()
   return BannerProvider(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_NewsRepository(it: Scope, args: DefinitionParameters): NewsRepository {
   val bind0 = it.get<ApiDataSource>()
   return NewsRepository(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_AdsManager(it: Scope, args: DefinitionParameters): AdsManager {
   // The NewsViewModel factory below also asks the scope for an AdsManager.
   val bind0 = it.get<AdsRepository>()
   return AdsManager(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_WalkthroughRepository(it: Scope, args: DefinitionParameters): WalkthroughRepository {
   val bind0 = it.get<FirebaseSource>()
   return WalkthroughRepository(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_AdsController(it: Scope, args: DefinitionParameters): AdsController {
   // AdsController's only collaborator is the AudioPlayerController from the scope.
   val bind0 = it.get<AudioPlayerController>()
   return AdsController(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_PlayerActionHandler(it: Scope, args: DefinitionParameters): PlayerActionHandler {
   // PlayerActionHandler receives the scope's CacheStore as its only constructor argument.
   val bind0 = it.get<CacheStore>()
   return PlayerActionHandler(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_ProgramsLoader(it: Scope, args: DefinitionParameters): ProgramsLoader {
   return ProgramsLoader() 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_PushTopicsHolder(it: Scope, args: DefinitionParameters): PushTopicsHolder {
   return PushTopicsHolder() 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_ManageSectionsErrorRef(it: Scope, args: DefinitionParameters): ManageSectionsErrorRef {
   return ManageSectionsErrorRef() 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_DeviceInfoProvider(it: Scope, args: DefinitionParameters): DeviceInfoProvider {
   return DeviceInfoProvider() 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_AnalyticsSettingsViewModel(it: Scope, args: DefinitionParameters): AnalyticsSettingsViewModel {
   // AnalyticsManager is requested by both analytics view models here, as well as by NewsViewModel
   // and VideosItemViewModel.
   val bind0 = it.get<AnalyticsManager>()
   return AnalyticsSettingsViewModel(bind0) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_ScreenAnalyticsViewModel(it: Scope, args: DefinitionParameters): ScreenAnalyticsViewModel {
   val bind0 = it.get<AnalyticsManager>()
   return ScreenAnalyticsViewModel(bind0) 
}

/**
 * Has no UNUSED_PARAMETER suppression because it reads args. A caller supplies, for example,
 * parametersOf(text, station), with the String at index 0 and the RadioStationEntity at index 1.
 */
private fun ServiceDefinitions_get_NewsViewModel(it: Scope, args: DefinitionParameters): NewsViewModel {
   // Positional reads: swapping the two arguments at the call site puts each value in the wrong
   // slot, because lookup is by index rather than by type.
   val bind0 = args.get<String>(0)
   val bind1 = args.get<RadioStationEntity>(1)
   val bind2 = it.get<ConfigHolder>()
   val bind3 = it.get<AnalyticsManager>()
   val bind4 = it.get<StatePlayerViewModel>()
   val bind5 = it.get<NotificationUseCase>()
   val bind6 = it.get<PlaybackPauser>()
   // AdsManager and ConsentFlag both come from the scope. This file's AdsManager factory wraps
   // AdsRepository, and FeatureDefinitions has a ConsentFlag factory built from AdsRepository and
   // AdsConfigApplier.
   val bind7 = it.get<AdsManager>()
   val bind8 = it.get<ConsentFlag>()
   val bind9 = it.get<ProfileRepository>()
   val bind10 = it.get<GetCurrentRadioStation>()
   // Arguments go to the constructor in the order they were read, two call-site values followed by
   // nine scope dependencies, so adding a dependency means changing both the reads and this call.
   return NewsViewModel(bind0, bind1, bind2, bind3, bind4, bind5, bind6, bind7, bind8, bind9, bind10) 
}

@Suppress("UNUSED_PARAMETER")
private fun ServiceDefinitions_get_VideosItemViewModel(it: Scope, args: DefinitionParameters): VideosItemViewModel {
   // Any index that invoke does not match lands here; AnalyticsManager is the only dependency.
   val bind0 = it.get<AnalyticsManager>()
   return VideosItemViewModel(bind0) 
}
