package repository

import app.base.ScopedViewModel
import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.ser.common.entities.CoverPageEntity
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import com.nordetor.ser.presentation.entities.bulletin.BulletinEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mapper.ResponseMapper
import result.Result

/**
 * The podcasts content: the cover page with its sections, and podcasts looked up by id.
 */
class ContentRepository(private val service: ContentApi) : ScopedViewModel() {

    /**
     * One item per call: the cover page, or the error the reply maps to; a failed request becomes
     * ErrorEntity.Unknown.
     */
    fun getSections(): Flow<Result<CoverPageEntity>> = flow {
        emit(ResponseMapper.map(service.fetchCover()))
    }.catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }

    /**
     * The request runs on IO; onError or onSuccess is called on the main thread. An empty id list
     * asks nothing and answers an empty list.
     */
    fun fetchPodcasts(
        ids: List<String>,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<PodcastEntity>) -> Unit
    ) {
        if (ids.isEmpty()) {
            onSuccess(emptyList())
            return
        }
        launchWithContext {
            flow { emit(ResponseMapper.map(service.fetchPodcasts(ids))) }
                .catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    when (result) {
                        is Result.SuccessState -> onSuccess(result.data)
                        is Result.ErrorState -> onError(result.error)
                    }
                }
        }
    }

    /**
     * One item per call: the programs of a station (every station's for a null id), or the error
     * the reply maps to; a failed request becomes ErrorEntity.Unknown.
     */
    fun getPrograms(stationId: String?): Flow<Result<List<ProgramEntity>>> = flow {
        emit(ResponseMapper.map(service.fetchPrograms(stationId)))
    }.catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }

    /**
     * One item per call: the bulletins of a station, or the error the reply maps to; a failed
     * request becomes ErrorEntity.Unknown.
     */
    fun getBulletins(radioStationId: String): Flow<Result<List<BulletinEntity>>> = flow {
        emit(ResponseMapper.map(service.fetchBulletins(radioStationId)))
    }.catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }

    /**
     * One item per call: the local podcast cards of a station, or the error the reply maps to; a
     * failed request becomes ErrorEntity.Unknown.
     */
    fun getLocalPodcasts(radioStationId: String): Flow<Result<List<CardPaged>>> = flow {
        emit(ResponseMapper.map(service.fetchLocalPodcasts(radioStationId)))
    }.catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
}
