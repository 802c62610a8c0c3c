package data.podcastDetail

import app.podcast.PodcastApi
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import mapper.ResponseMapper
import result.Result

class PodcastDetailRepository(val service: PodcastApi) {

    // Emits the mapped response, or an unknown error when the request fails.
    fun get(url: String) = flow {
        // The flow is cold: each collect sends a new request.
        emit(ResponseMapper.map(service.fetchPodcastDetail(url)))
    }.catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
}
