package podcast.domain

import app.base.ScopedViewModel
import com.nordetor.ser.common.entities.programDetail.CrossPodcastEntity
import com.nordetor.ser.common.entities.programDetail.CrossPodcastParametersEntity
import com.nordetor.serdata.entities.ErrorEntity
import data.podcastDetail.CrossPodcastUrlRepository
import result.Result

/**
 * Cross podcasts: a podcast published by a partner. invoke reads the cross-podcast parameters of a
 * parent podcast id (the partner id and account); execute reads one cross podcast (its web URL).
 * Results are delivered on the main thread.
 */
class GetCrossPodcastUseCase(private val repository: CrossPodcastUrlRepository) : ScopedViewModel() {

    operator fun invoke(
        parentId: String,
        onError: (ErrorEntity) -> Any?,
        onSuccess: (List<CrossPodcastParametersEntity>) -> Any?
    ) {
        launchWithContext {
            repository.getCrossPodcast(parentId).collect { result ->
                when (result) {
                    is Result.SuccessState -> onSuccess(result.data)
                    is Result.ErrorState -> onError(result.error)
                }
            }
        }
    }

    /** The programme detail's name for [invoke]. */
    fun load(parentId: String, onError: (ErrorEntity) -> Any?, onSuccess: (List<CrossPodcastParametersEntity>) -> Any?) =
        invoke(parentId, onError, onSuccess)

    fun execute(id: String, onError: (ErrorEntity) -> Any?, onSuccess: (CrossPodcastEntity) -> Any?) {
        launchWithContext {
            repository.getCrossPodcastUrl(id).collect { result ->
                when (result) {
                    is Result.SuccessState -> onSuccess(result.data)
                    is Result.ErrorState -> onError(result.error)
                }
            }
        }
    }
}
