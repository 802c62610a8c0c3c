/*
 * Registers application-level objects in a Koin module, using single for the stores and caches so
 * that every consumer shares one instance, and factory for ContentMapper and ContentRepository so
 * that each request builds a new one. ContentRepository is given a ContentRemoteRepository through
 * get, but this module does not declare one. A module loaded alongside it has to provide it, or
 * the first request for ContentRepository fails.
 */
package app.di

import com.nordetor.serdata.entities.ErrorEntity
import common.ContentCache
import common.ContentLoader
import common.ContentMapper
import repository.ContentRepository
import common.ContentSource
import common.EpisodeStore
import common.FavoriteStore
import common.HistoryStore
import common.OfflineStore
import common.QueueStore
import common.SearchStore
import common.TrackStore
import common.UserStore
import common.WidgetStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import repository.ContentRemoteRepository
import status.AppStateStore
import app.network.NetworkStatusHandler

fun appModule() = module {
    single {
        AppStateStore()
    }
    single {
        // androidContext() only works when Koin was started with an Android context, and otherwise
        // it throws. Because Koin creates singles lazily by default, that failure shows up on the
        // first request for NetworkStatusHandler, not at startup.
        NetworkStatusHandler(androidContext())
    }
    factory {
        // Because this is a factory, every injection gets a separate ContentMapper, so nothing
        // stored in one mapper is seen by another consumer.
        ContentMapper()
    }
    factory {
        ContentRepository(get<ContentRemoteRepository>())
    }
    single {
        ContentCache()
    }
    single {
        ContentLoader()
    }
    single {
        ContentSource()
    }
    single {
        EpisodeStore()
    }
    single {
        QueueStore()
    }
    single {
        WidgetStore()
    }
    single {
        HistoryStore()
    }
    single {
        TrackStore()
    }
    single {
        SearchStore()
    }
    single {
        UserStore()
    }
    single {
        OfflineStore()
    }
    single {
        FavoriteStore()
    }
}

/**
 * Error callback that ignores the error it receives.
 */
val ignoreError: (ErrorEntity) -> Unit = {
}
