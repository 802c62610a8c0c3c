package podcast.domain

import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.serdata.entities.ErrorEntity
import domain.programdetail.GetProgramDetail
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Collects a program's podcasts: an error goes to onError as it is; the podcasts become the
 * detail's podcast entries (image, else imageUrl) and reach onSuccess through
 * GetProgramDetail.handleResponsePodcast.
 */
class PodcastsCollector(
    private val getProgramDetail: GetProgramDetail,
    private val onError: (ErrorEntity) -> Unit,
    private val onSuccess: (List<DetailDomainEntity>) -> Unit
) : FlowCollector<Result<List<PodcastEntity>?>> {

    override suspend fun emit(value: Result<List<PodcastEntity>?>) {
        when (value) {
            is Result.ErrorState -> onError(value.error)
            is Result.SuccessState -> {
                val podcasts = value.data.orEmpty().map { podcast ->
                    DetailDomainEntity.PodcastDomainEntity(
                        id = podcast.id,
                        name = podcast.name,
                        image = podcast.image ?: podcast.imageUrl
                    )
                }
                getProgramDetail.handleResponsePodcast(onError, onSuccess, podcasts)
            }
        }
    }
}
