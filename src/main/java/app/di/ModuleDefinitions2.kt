/*
 * Builds one object per call, chosen by an index fixed when the definition is created. Each branch
 * gets its dependencies by calling scope.c with a class (and, in three branches, a qualifier) and
 * casting the result to the expected type. The last two branches also read a value from position 0
 * of args. Any index outside 0 to 28 reaches the else branch, so a wrong index builds a podcast
 * list view model instead of failing.
 */
package app.di

import Ig.p_2
import account.AccountRepository
import ads2.AdsConfigApplier
import ads2.AdsRepository
import aj.a_2
import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import api.CatalogService
import api.ContentApi
import api.NewsService
import app.cover.loader.ProgramsWithAdsState
import app.domain.player.PlayerUseCase
import app.livedata.FavoritesLiveData
import app.news.GetNewsDetail
import app.player.PlaybackPauser
import app.player.PlaybackProgress
import app.player.PlaybackQueue
import app.presentation.base.StateViewModel
import app.push.unsubscribe.SubscribePodcastPushNotifications
import app.radio.RadioPlayer
import app.tracking.ScreenTracker
import auth.AuthInterceptor
import builder.ItemBuilder
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewEntry
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel2
import com.nordetor.ser.presentation.screens.player.video.player.VideoPlayerViewModel
import config.ConfigHolder
import contentdata.ContentDataRepository
import datasource.ApiDataSource
import dj.b_2
import favourites.ObserveFavouritesAudios
import gj.w_2
import inject.InjectionHelper
import live.flow.FavoritesStore
import login.LoginStatus
import mail.MailService
import mapper.ContentMapper
import navigation.NavigationMapper
import navigation.NavigationResolver
import playback.PlaybackService
import player.video.VideoPlayerViewEntry
import podcast.PodcastApi
import podcastref.ManagePodcastRef
import preferences.PlayerPreferences
import programdetail.ObserveProgramDetailAdsUseCase
import programs.ProgramsRepository
import reference.PodcastRefRepository
import remote.RemoteDataSource
import repository.CatalogRepository
import repository.FavoritesRepository
import login.coroutines.NewsRepository
import repository.PlayerRepository
import repository.VideoRepository
import screen.TrackScreenUseCase
import search.SearchRepository
import sendmail.SendMailRepository
import service.MainApi
import streaming.StreamResolver
import viewmodel.AnalyticsViewModel

/**
 * The index is a val, so every invoke on one instance takes the same branch. Registering several
 * definitions with different indexes lets one class serve all thirty branches.
 */
class ModuleDefinitions2(val index: Int) : p_2<b_2, a_2, Any> {
    /**
     * The when has thirty branches, so the method is long. Each cast to a concrete type throws
     * ClassCastException if scope.c returns an object of another type.
     */
    @Suppress("LongMethod")
    override fun invoke(scope: b_2, args: a_2): Any = when (index) {
        0 -> {
            // The repository is resolved but not passed on
            scope.c(null, FavoritesRepository::class, null) as FavoritesRepository
            FavoritesLiveData()
        }
        1 -> ContentMapper()
        2 -> RadioPlayer()
        // The qualifier is built from the scope, a receiver label, args, "it" and the name
        // "ser_podcast_retrofit". The resolved w_2 is then asked, through b, for an object for the
        // PodcastApi interface.
        3 -> (scope.c(null, w_2::class, InjectionHelper.qualifier(scope, "\$this\$single", args, "it", "ser_podcast_retrofit")) as w_2).b(PodcastApi::class.java)
        // This has the same shape as branch 3, with only the qualifier name and the interface
        // changed. Branch 11 follows it again with "ser_retrofit".
        4 -> (scope.c(null, w_2::class, InjectionHelper.qualifier(scope, "\$this\$single", args, "it", "content_api")) as w_2).b(ContentApi::class.java)
        5 -> CatalogRepository(scope.c(null, CatalogService::class, null) as CatalogService)
        6 -> SearchRepository(scope.c(null, RemoteDataSource::class, null) as RemoteDataSource)
        7 -> NewsRepository(scope.c(null, NewsService::class, null) as NewsService)
        // Arguments are resolved and passed in constructor order: the data source first, then the
        // interceptor.
        8 -> AccountRepository(scope.c(null, RemoteDataSource::class, null) as RemoteDataSource, scope.c(null, AuthInterceptor::class, null) as AuthInterceptor)
        9 -> ContentDataRepository(scope.c(null, RemoteDataSource::class, null) as RemoteDataSource)
        10 -> SendMailRepository(scope.c(null, MailService::class, null) as MailService)
        11 -> (scope.c(null, w_2::class, InjectionHelper.qualifier(scope, "\$this\$single", args, "it", "ser_retrofit")) as w_2).b(MainApi::class.java)
        12 -> ItemBuilder()
        13 -> ObserveProgramDetailAdsUseCase(scope.c(null, AdsRepository::class, null) as AdsRepository, scope.c(null, AdsConfigApplier::class, null) as AdsConfigApplier)
        // The two repositories are resolved separately. Each is passed in the order the
        // constructor declares.
        14 -> ProgramsWithAdsState(scope.c(null, ProgramsRepository::class, null) as ProgramsRepository, scope.c(null, AdsRepository::class, null) as AdsRepository)
        15 -> {
            // The repository is resolved but not passed on
            scope.c(null, PlayerRepository::class, null) as PlayerRepository
            PlayerUseCase()
        }
        16 -> ConfigHolder(scope.c(null, LoginStatus::class, null) as LoginStatus)
        17 -> FavoritesStore(scope.c(null, FavoritesRepository::class, null) as FavoritesRepository)
        18 -> GetNewsDetail(scope.c(null, ApiDataSource::class, null) as ApiDataSource)
        19 -> {
            // The repository is resolved but not passed on
            scope.c(null, PodcastRefRepository::class, null) as PodcastRefRepository
            ManagePodcastRef()
        }
        20 -> PlaybackPauser(scope.c(null, PlaybackService::class, null) as PlaybackService)
        21 -> AdsConfigApplier()
        22 -> ObserveFavouritesAudios(scope.c(null, PlayerPreferences::class, null) as PlayerPreferences)
        23 -> TrackScreenUseCase(scope.c(null, ScreenTracker::class, null) as ScreenTracker)
        24 -> SubscribePodcastPushNotifications()
        25 -> NavigationMapper()
        26 -> NavigationResolver()
        27 -> {
            // The variable is typed as StateViewModel so that liveDataList is reached through that
            // type.
            val viewModel: StateViewModel = AnalyticsViewModel(scope.c(null, AnalyticsManager::class, null) as AnalyticsManager)
            val first = MutableLiveData<Any?>()
            val second = MutableLiveData<Any?>()
            val third = MutableLiveData<Any?>()
            // Registers three LiveData holders on the view model
            val liveDataList = viewModel.liveDataList
            liveDataList.add(first)
            liveDataList.add(second)
            liveDataList.add(third)
            // The holders are appended in the order first, second, third, after any entries the
            // list already held. The view model is returned only once they are added.
            viewModel
        }
        28 -> {
            // Position 0 of args must hold a VideoPlayerViewEntry. Any other value, or null, fails
            // the non-null cast with an exception before the view model is built.
            val entry = args.a(0) as VideoPlayerViewEntry
            VideoPlayerViewModel(
                entry,
                scope.c(null, AnalyticsManager::class, null) as AnalyticsManager,
                scope.c(null, VideoRepository::class, null) as VideoRepository,
                scope.c(null, StreamResolver::class, null) as StreamResolver
            )
        }
        else -> {
            // Position 0 of args must be a PodcastListViewEntry.PodcastList. Unlike branch 28, it
            // is passed as the last constructor argument, not the first.
            val list = args.a(0) as PodcastListViewEntry.PodcastList
            PodcastListViewModel2(
                scope.c(null, AnalyticsManager::class, null) as AnalyticsManager,
                scope.c(null, PlaybackQueue::class, null) as PlaybackQueue,
                scope.c(null, PlaybackProgress::class, null) as PlaybackProgress,
                list
            )
        }
    }
}
