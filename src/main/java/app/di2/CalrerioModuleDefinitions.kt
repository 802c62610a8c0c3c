/*
 * Builds the instance for one injection definition each time invoke is called, and kind, fixed at
 * construction, chooses which of four types is made. Every dependency is fetched from the given
 * scope by class, with null for the other two parameters, and then cast to a non-null type. A null
 * or differently typed result therefore throws during the build rather than being caught at
 * compile time. The arguments passed to invoke are never read. String resources are read from the
 * Android context that AndroidContextHelper obtains from the scope.
 */
package app.di2

import definitions.DefinitionFunction
import parameters.Arguments
import analytics.AnalyticsManager
import android.content.Context
import app.domain.player.GetCurrentRadioStation
import app.player.ConfigStore
import app.player.MetadataObserverViewModel
import app.player.PlaybackPauser
import app.player.PlaybackQueue
import app.player.StatePlayerViewModel
import app.categories.CategoriesState
import app.categories.PlayerState2
import app.userpreferences.UserPreferencesManager
import com.nordetor.ser.R
import com.nordetor.ser.presentation.components.dialog.botomSheetDialog.BottomSheetDialogViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import injection.InjectionScope
import subscription.SubscriptionDataSource
import subscription.SubscriptionManager
import androidcontext.AndroidContextHelper
import controllers.AdsController
import controllers.NavigationHelper
import controllers.PlayerController
import controllers.TrackingManager
import login.coroutines.AnalyticsTracker
import live.flow.ApiConfig
import live.flow.AuthManager
import live.flow.CacheManager
import live.flow.ContentCache
import live.flow.FavoritesStore
import live.flow.LocalStore
import podcast.domain.ContentUseCase
import podcast.domain.GetCrossPodcastUseCase
import podcast.domain.ProductsRepository
import app.geo.GetGeoMessageUseCase
import app.tracking.ScreenTracker
import profile.ProfileMapper
import config.ConfigHolder
import channels.ChannelRepository
import account.LoginViewModel
import localization.LocalizationRepository
import device.DeviceInfo
import errors.ErrorHandler
import player.preferences.PlayerPreferences
import auth.LoginRepository
import menu.MenuProvider
import menu.BannerProvider
import epg.EpgRepository
import epg.EventBus
import epg.CardMapper
import epg.TimerManager
import storage.PreferencesDataSource
import android.content.SharedPreferences

/**
 * Maps kind to one module definition: 0 builds BottomSheetDialogViewModel, 1 builds
 * UserPreferencesManager, 2 builds CalreRioViewModel, and every other value, negatives included,
 * builds PreferencesDataSource.
 */
class CalrerioModuleDefinitions(val kind: Int) : DefinitionFunction<Any> {
    // Each kind builds the instance of one module definition.
    override fun invoke(scope: InjectionScope, arguments: Arguments): Any =
        when (kind) {
            // Both dependencies must resolve from the same scope. The AnalyticsManager obtained
            // here is whatever that scope binds, and the CalreRioViewModel branch makes the same
            // lookup.
            0 -> BottomSheetDialogViewModel(
                scope.get(null, AnalyticsManager::class, null) as AnalyticsManager,
                scope.get(null, GetGeoMessageUseCase::class, null) as GetGeoMessageUseCase,
            )
            // The context is looked up three times rather than held in a local. The base URL is
            // read through applicationContext, while the token is read from the context directly.
            // Both strings are read afresh on every invocation rather than cached here, so the
            // manager receives the context and both derived values from the same helper.
            1 -> UserPreferencesManager(
                AndroidContextHelper.getContext(scope),
                AndroidContextHelper.getContext(scope).applicationContext.getString(R.string.podcast_mybase_url),
                AndroidContextHelper.getContext(scope).getString(R.string.podcast_token),
            )
            // The 42 lookups run in argument order, top to bottom. The first one that yields null
            // or the wrong type throws before the constructor runs, and the rest stay unresolved.
            // Several dependencies, such as MetadataObserverViewModel, StatePlayerViewModel and
            // LoginViewModel, are themselves view models, so they are obtained through the same
            // scope and not created by this branch.
            2 -> {
                // The arguments are positional, so their order must match the CalreRioViewModel
                // constructor exactly. Reordering two same-typed dependencies would compile but
                // swap them. Every dependency is looked up each time this kind is invoked. Context
                // is the only one taken from scope.get rather than AndroidContextHelper.
                CalreRioViewModel(
                    scope.get(null, AuthManager::class, null) as AuthManager,
                    scope.get(null, GetCurrentRadioStation::class, null) as GetCurrentRadioStation,
                    scope.get(null, AnalyticsManager::class, null) as AnalyticsManager,
                    scope.get(null, ContentCache::class, null) as ContentCache,
                    scope.get(null, ConfigStore::class, null) as ConfigStore,
                    scope.get(null, PlaybackQueue::class, null) as PlaybackQueue,
                    scope.get(null, PlaybackPauser::class, null) as PlaybackPauser,
                    scope.get(null, MetadataObserverViewModel::class, null) as MetadataObserverViewModel,
                    scope.get(null, StatePlayerViewModel::class, null) as StatePlayerViewModel,
                    scope.get(null, LocalStore::class, null) as LocalStore,
                    scope.get(null, EpgRepository::class, null) as EpgRepository,
                    scope.get(null, EventBus::class, null) as EventBus,
                    scope.get(null, CardMapper::class, null) as CardMapper,
                    scope.get(null, TimerManager::class, null) as TimerManager,
                    scope.get(null, FavoritesStore::class, null) as FavoritesStore,
                    scope.get(null, CacheManager::class, null) as CacheManager,
                    scope.get(null, ProductsRepository::class, null) as ProductsRepository,
                    scope.get(null, SubscriptionDataSource::class, null) as SubscriptionDataSource,
                    scope.get(null, PlayerState2::class, null) as PlayerState2,
                    scope.get(null, CategoriesState::class, null) as CategoriesState,
                    scope.get(null, ApiConfig::class, null) as ApiConfig,
                    scope.get(null, ConfigHolder::class, null) as ConfigHolder,
                    scope.get(null, SubscriptionManager::class, null) as SubscriptionManager,
                    scope.get(null, ProfileMapper::class, null) as ProfileMapper,
                    scope.get(null, ContentUseCase::class, null) as ContentUseCase,
                    scope.get(null, MenuProvider::class, null) as MenuProvider,
                    scope.get(null, BannerProvider::class, null) as BannerProvider,
                    scope.get(null, PlayerController::class, null) as PlayerController,
                    scope.get(null, AdsController::class, null) as AdsController,
                    scope.get(null, NavigationHelper::class, null) as NavigationHelper,
                    scope.get(null, ChannelRepository::class, null) as ChannelRepository,
                    scope.get(null, TrackingManager::class, null) as TrackingManager,
                    scope.get(null, LoginViewModel::class, null) as LoginViewModel,
                    scope.get(null, LocalizationRepository::class, null) as LocalizationRepository,
                    scope.get(null, DeviceInfo::class, null) as DeviceInfo,
                    scope.get(null, ErrorHandler::class, null) as ErrorHandler,
                    scope.get(null, GetCrossPodcastUseCase::class, null) as GetCrossPodcastUseCase,
                    scope.get(null, AnalyticsTracker::class, null) as AnalyticsTracker,
                    scope.get(null, LoginRepository::class, null) as LoginRepository,
                    scope.get(null, PlayerPreferences::class, null) as PlayerPreferences,
                    scope.get(null, ScreenTracker::class, null) as ScreenTracker,
                    scope.get(null, Context::class, null) as Context,
                )
            }
            else -> {
                // Only SharedPreferences is needed, and the data source works on whichever
                // instance the scope returns. Unlike kinds 1 and 2, this branch takes no Android
                // context.
                val preferences = scope.get(null, SharedPreferences::class, null) as SharedPreferences
                // A new PreferencesDataSource is created on every invocation. Whether callers
                // share one instance depends on how the framework holds this definition's results.
                PreferencesDataSource(preferences)
            }
        }
}
