/*
 * Builds one dependency-injection object per call, choosing which one by the integer kind fixed on
 * construction. invoke takes the injection scope and arguments and uses the scope's get with a
 * class and an optional qualifier to fetch each constructor argument. Only the retrofit branches
 * use a qualifier, which DefinitionSupport works out from the scope, the arguments and a fixed
 * name. Within each branch, the lookups run left to right before the constructor is called.
 */
package app.di

import android.content.Context
import ads2.AdsRepository
import analytics.AnalyticsManager
import app.audio.api.AudioItemsApi
import app.auth.AuthRepository
import app.auth.session.AuthInterceptorSource
import app.player2.CacheStore
import app.config.ConfigRepository
import app.config.holder.ConfigHolder
import repository.ContentRepository
import app.content.data.ContentDataRepository
import app.cover.CoverLoader
import app.cover.CoverProvider
import login.coroutines.AnalyticsTracker
import app.device.DeviceInfoSource
import app.di.definition.DefinitionFunction
import app.di.parameter.Arguments
import app.di.scope.InjectionScope
import app.di.support.DefinitionSupport
import app.domain.ads.AdsHelper
import app.domain.ads.AdsUseCase
import app.domain.ads.SettingsHolder
import app.domain.config.ConfigUseCase
import app.domain.device.DeviceInfo
import app.geo.GetGeoMessageUseCase
import app.domain.player.FilterAllStationList
import app.domain.player.GetAllRadioStations
import app.domain.player.GetCurrentRadioStation
import app.domain.player.UpdateCurrentRadioStation
import app.favourites.FavouritesRepository
import app.geo.GeoMessageRepository
import app.image.ImageLoader
import sendmail.LoginRepository
import app.mycontent.MyContentCache
import app.mycontent.MyContentRefresher
import app.network.NetworkStatusHandler
import app.network.NetworkStatusHolder
import app.network.retrofit.RetrofitBuilder
import app.news.NewsRepository
import app.news.data.ApiDataSource
import offline.DataHolder
import app.offline.OfflineStore
import app.playback.PlaybackRepository
import app.cover.loader.GetBulletins
import app.player.PlayAudioViewModel
import app.player.PlaybackPauser
import playback.PlayerHolder
import app.player.preferences.PlayerPreferences
import app.player.state.PlayerStateHolder
import app.podcast.PodcastApi
import app.podcast2.PodcastItemFetcher
import app.preferences.UserPreferences
import app.belvilin.BelviLin
import app.push.unsubscribe.SubscribeProgramPushNotifications
import app.radio.RadioRepository
import app.search.SearchRepository
import app.search2.SearchService
import app.sectiondetail.SectionDetailRepository
import app.sections.ObservableSections
import app.session.SessionApiService
import app.settings.SettingsRepository
import app.timer.TimerManager
import com.google.firebase.auth.FirebaseAuth
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinsViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel2
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchViewModel

/**
 * The kind never changes after construction, so a given dispatcher always builds the same type;
 * the result is typed Any, so a caller that needs the concrete type has to cast it.
 */
class DefinitionDispatcher(val kind: Int) : DefinitionFunction<InjectionScope, Arguments, Any> {

    /**
     * Each call runs the chosen constructor again, so repeated calls give distinct objects; only
     * values returned by scope.get can be shared between them.
     */
    override fun invoke(scope: InjectionScope, args: Arguments): Any = when (kind) {

        0 -> NetworkStatusHolder(scope.get(null, NetworkStatusHandler::class, null))
        // Kinds 1, 2 and 23 to 26 take no dependencies and ignore both the scope and the
        // arguments.
        1 -> PlayerStateHolder()

        2 -> RadioRepository()

        3 -> {
            // The qualifier comes from DefinitionSupport.checkedQualifier using the scope, args
            // and the literal "ser_retrofit"; kind 4 passes the same literal, so both kinds
            // resolve their builder with the same qualifier.
            val qualifier = DefinitionSupport.checkedQualifier(scope, "\$this\$single", args, "it", "ser_retrofit")
            // The type argument pins get to RetrofitBuilder, and create receives the Java class of
            // the API interface to build.
            scope.get<RetrofitBuilder>(null, RetrofitBuilder::class, qualifier).create(PodcastApi::class.java)
        }

        4 -> {
            val qualifier = DefinitionSupport.checkedQualifier(scope, "\$this\$single", args, "it", "ser_retrofit")
            scope.get<RetrofitBuilder>(null, RetrofitBuilder::class, qualifier).create(AudioItemsApi::class.java)
        }

        5 -> AuthRepository(scope.get(null, FirebaseAuth::class, null))

        6 -> SectionDetailRepository(scope.get(null, BelviLin::class, null))

        7 -> SearchRepository(scope.get(null, SearchService::class, null))

        8 -> DataHolder(scope.get(null, OfflineStore::class, null))
        // The six lookups run in argument order, so if one of them throws, the later lookups are
        // skipped and no CacheStore is built.
        9 -> CacheStore(
            scope.get(null, PlaybackRepository::class, null),
            scope.get(null, AnalyticsManager::class, null),
            scope.get(null, SettingsRepository::class, null),
            scope.get(null, AnalyticsTracker::class, null),
            scope.get(null, UserPreferences::class, null),
            scope.get(null, Context::class, null)
        )
        10 -> {
            // Here the literal is "session_retrofit", so AuthInterceptorSource is created from a
            // builder resolved with a different qualifier than the one used by kinds 3 and 4.
            val qualifier = DefinitionSupport.checkedQualifier(scope, "\$this\$single", args, "it", "session_retrofit")
            scope.get<RetrofitBuilder>(null, RetrofitBuilder::class, qualifier).create(AuthInterceptorSource::class.java)
        }

        11 -> LoginRepository(scope.get(null, SessionApiService::class, null))
        12 -> GetGeoMessageUseCase(scope.get(null, GeoMessageRepository::class, null))
        // In 13 to 15 the repository is resolved but not passed on
        13 -> {
            // The lookup still runs even though its result is dropped, so a failure to resolve
            // ContentRepository ends this branch before CoverLoader is constructed; kinds 14 and
            // 15 work the same way.
            scope.get<ContentRepository>(null, ContentRepository::class, null)
            CoverLoader()
        }
        14 -> {
            scope.get<AdsRepository>(null, AdsRepository::class, null)
            AdsHelper()
        }
        15 -> {
            scope.get<ContentDataRepository>(null, ContentDataRepository::class, null)
            TimerManager()
        }
        16 -> ConfigUseCase(scope.get(null, ConfigRepository::class, null))
        17 -> ImageLoader(scope.get(null, AnalyticsTracker::class, null))
        18 -> NewsRepository(scope.get(null, ApiDataSource::class, null))

        19 -> AdsUseCase(scope.get(null, AdsRepository::class, null))
        // The CacheStore passed here comes from the scope and is the same type that kind 9
        // constructs.
        20 -> PlayAudioViewModel(
            scope.get(null, PodcastItemFetcher::class, null),
            scope.get(null, CacheStore::class, null)
        )
        21 -> DeviceInfo(scope.get(null, DeviceInfoSource::class, null))
        22 -> FavouritesRepository(scope.get(null, PlayerPreferences::class, null))
        23 -> ObservableSections()
        24 -> SubscribeProgramPushNotifications()
        25 -> MyContentRefresher()
        26 -> MyContentCache()
        // Five dependencies, in constructor order; ConfigHolder and AnalyticsManager are also
        // fetched by kind 28.
        27 -> RadioStationSearchViewModel(
            scope.get(null, AnalyticsManager::class, null),
            scope.get(null, GetAllRadioStations::class, null),
            scope.get(null, FilterAllStationList::class, null),
            scope.get(null, UpdateCurrentRadioStation::class, null),
            scope.get(null, ConfigHolder::class, null)
        )
        // Eight lookups in constructor order; if any one fails, the view model is not created.
        28 -> BulletinsViewModel(
            scope.get(null, GetBulletins::class, null),
            scope.get(null, PlaybackPauser::class, null),
            scope.get(null, GetCurrentRadioStation::class, null),
            scope.get(null, PlayerHolder::class, null),
            scope.get(null, CoverProvider::class, null),
            scope.get(null, ConfigHolder::class, null),
            scope.get(null, SettingsHolder::class, null),
            scope.get(null, AnalyticsManager::class, null)
        )
        else -> MyContentViewModel2(scope.get(null, AnalyticsManager::class, null))
    }
}
