package podcast.domain

import com.nordetor.ser.common.entities.programDetail.VideoEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.serdata.entities.ErrorEntity
import domain.programdetail.GetProgramDetail
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Collects a program's videos: an error goes to onError as it is; the videos (none when the answer
 * had no list) become the detail's video entries and reach onSuccess through
 * GetProgramDetail.handleResponseVideo.
 */
class VideosCollector(
    private val getProgramDetail: GetProgramDetail,
    private val onError: (ErrorEntity) -> Unit,
    private val onSuccess: (List<DetailDomainEntity>) -> Unit
) : FlowCollector<Result<List<VideoEntity>?>> {

    override suspend fun emit(value: Result<List<VideoEntity>?>) {
        when (value) {
            is Result.ErrorState -> onError(value.error)
            is Result.SuccessState -> {
                val videos = value.data.orEmpty().map { video ->
                    DetailDomainEntity.VideoDomainEntity(
                        id = video.videoId,
                        programId = getProgramDetail.programId,
                        title = video.name,
                        image = video.image,
                        url = video.url,
                        publicationDate = video.publicationDate,
                        program = video.programName,
                        typeAudio = "video"
                    )
                }
                getProgramDetail.handleResponseVideo(onError, onSuccess, videos)
            }
        }
    }
}
