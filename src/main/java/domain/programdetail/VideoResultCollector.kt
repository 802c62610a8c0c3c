package domain.programdetail

import com.nordetor.ser.common.entities.programDetail.VideoEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Collects a section's videos: an error goes to onError as it is; the videos (none when the
 * answer had no list) become the detail's video entries and reach onSuccess through
 * GetSectionDetail.handleResponseVideo.
 */
class VideoResultCollector(
    private val getSectionDetail: GetSectionDetail,
    private val onError: (ErrorEntity) -> Unit,
    private val onSuccess: (List<DetailDomainEntity>) -> Unit
) : FlowCollector<Result<Any>> {

    override suspend fun emit(value: Result<Any>) {
        when (value) {
            is Result.ErrorState -> onError(value.error)
            is Result.SuccessState -> {
                val videos = (value.data as List<*>?).orEmpty().map { item ->
                    val video = item as VideoEntity
                    DetailDomainEntity.VideoDomainEntity(
                        id = video.videoId,
                        title = video.name,
                        image = video.image,
                        url = video.url,
                        publicationDate = video.publicationDate,
                        program = video.programName,
                        typeAudio = "video"
                    )
                }
                getSectionDetail.handleResponseVideo(onError, onSuccess, videos)
            }
        }
    }
}
