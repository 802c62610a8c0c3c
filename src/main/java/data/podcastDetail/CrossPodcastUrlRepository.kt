/*
 * Wraps two cross-podcast calls as flows that each emit one mapped result, or an unknown error
 * state when the call or the mapping throws.
 */
package data.podcastDetail

import app.podcast.CrossPodcastApi
import app.base.BaseRepository
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import mapper.ResponseMapper
import result.Result

class CrossPodcastUrlRepository(val service: CrossPodcastApi) : BaseRepository(0) {

    // Emits the mapped response, or an unknown error when the request fails.
    fun getCrossPodcastUrl(url: String) = flow {
        emit(ResponseMapper.map(service.fetchCrossPodcast(url)))
    }.catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }

    /**
     * The catch covers only the upstream fetch and mapping; an exception thrown by the collector
     * is not turned into an error state.
     */
    fun getCrossPodcast(url: String) = flow {
        emit(ResponseMapper.map(service.fetchCrossPodcasts(url)))
    }
        .catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
}
