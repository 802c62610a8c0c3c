package domain.programdetail

import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import podcast.domain.toDetailAudio
import result.Result

/**
 * Collects the last audios of the program's podcast: an error goes to onError as it is; the audios
 * become one LastPodcastDomainEntity (audio entries of tab "lastPodcast") that reaches onSuccess
 * through GetProgramDetail.handleResponseLastPodcast.
 */
class ManagePodcastRef(
    private val getProgramDetail: GetProgramDetail,
    private val onError: (ErrorEntity) -> Unit,
    private val onSuccess: (List<DetailDomainEntity>) -> Unit
) : FlowCollector<Result<List<AudioEntity>?>> {

    override suspend fun emit(value: Result<List<AudioEntity>?>) {
        when (value) {
            is Result.ErrorState -> onError(value.error)
            is Result.SuccessState -> {
                val audios = value.data.orEmpty().map { it.toDetailAudio("lastPodcast") }
                getProgramDetail.handleResponseLastPodcast(
                    onError,
                    onSuccess,
                    listOf(DetailDomainEntity.LastPodcastDomainEntity(audios))
                )
            }
        }
    }
}
