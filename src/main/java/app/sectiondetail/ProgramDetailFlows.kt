package app.sectiondetail

import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import com.nordetor.ser.common.entities.programDetail.ProgramDetailEntity
import com.nordetor.ser.common.entities.programDetail.VideoEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import mapper.ResponseMapper
import result.Result

/**
 * The program-detail requests as flows of one Result each. Detail by name, videos and podcasts run
 * through the fetchers and error handlers of this package (which time the request); detail by id,
 * complete hours and last podcast audios call the service directly. A failure becomes
 * ErrorState(ErrorEntity.Unknown).
 */
fun ProgramDetailRepository.getProgramDetail(id: String, normalizedName: String): Flow<Result<ProgramDetailEntity>> =
    if (normalizedName.isNotEmpty()) {
        flow { NormalizedProgramFetcher(this@getProgramDetail, normalizedName).invoke(this) }
            .catch { NormalizedProgramErrorHandler(this@getProgramDetail).invoke(this, it) }
    } else {
        flow { emit(ResponseMapper.map(service.getProgramDetail(id))) }
            .catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
    }

fun ProgramDetailRepository.getVideosDetail(
    id: String,
    fromPublicationDateStart: String,
    toPublicationDateStart: String,
    size: Int
): Flow<Result<List<VideoEntity>?>> =
    flow { VideosFetcher(this@getVideosDetail, id, fromPublicationDateStart, toPublicationDateStart, size).invoke(this) }
        .catch { VideosErrorHandler(this@getVideosDetail).invoke(this, it) }

fun ProgramDetailRepository.getPodcastDetail(
    id: String,
    fromPublicationDateStart: String,
    toPublicationDateStart: String,
    size: Int
): Flow<Result<List<PodcastEntity>?>> =
    flow { PodcastFetcher(this@getPodcastDetail, id, fromPublicationDateStart, toPublicationDateStart, size).invoke(this) }
        .catch { PodcastErrorHandler(this@getPodcastDetail).invoke(this, it) }

/** The program's audios of page 1, without the one of audioId (the last program shown above). */
fun ProgramDetailRepository.getCompleteHours(
    id: String,
    fromPublicationDateStart: String,
    toPublicationDateStart: String,
    size: Int,
    audioId: String
): Flow<Result<List<AudioEntity>?>> =
    flow<Result<List<AudioEntity>?>> {
        emit(ResponseMapper.map(service.getProgramAudios(id, fromPublicationDateStart, toPublicationDateStart, 1, size, audioId)))
    }.catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }

/** The podcast's audios of page 1, without the one of audioId. */
fun ProgramDetailRepository.getLastPodcastDetail(
    podcastId: String,
    fromPublicationDateStart: String,
    toPublicationDateStart: String,
    size: Int,
    audioId: String
): Flow<Result<List<AudioEntity>?>> =
    flow<Result<List<AudioEntity>?>> {
        emit(ResponseMapper.map(service.getPodcastAudios(podcastId, fromPublicationDateStart, toPublicationDateStart, 1, size, audioId)))
    }.catch { emit(Result.ErrorState(ErrorEntity.Unknown)) }
