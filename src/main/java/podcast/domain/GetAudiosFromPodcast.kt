/*
 * Delivers LastPodcastDomainEntity lists to plain callbacks. The suspend invoke emits a given list
 * through a flow, maps upstream failures to ErrorState and lets ResponseCollector call one
 * callback per value. The other invoke launches GetAudiosTask in this ScopedViewModel's scope and
 * returns before it runs.
 */
package podcast.domain

import app.base.ScopedViewModel
import com.nordetor.ser.domain.entities.DetailDomainEntity.LastPodcastDomainEntity
import com.nordetor.serdata.entities.ErrorEntity
import result.Result
import data.podcastDetail.ImageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetAudiosFromPodcast(val repository: ImageSource) : ScopedViewModel() {

    suspend operator fun invoke(
        exception: (ErrorEntity) -> Unit,
        onResponseCallback: (List<LastPodcastDomainEntity>) -> Unit,
        lastPodcastDomainEntities: List<LastPodcastDomainEntity>
    ) = flow<Result<List<LastPodcastDomainEntity>>> {
        // flowOn runs this emission and the catch on Dispatchers.Default, while ResponseCollector
        // and its callbacks run in the caller's context.
        emitLastPodcastsSuspend(lastPodcastDomainEntities)
    }.catch {
        // catch sees only upstream failures, so an exception thrown inside a callback is not
        // turned into ErrorState.
        emitErrorSuspend(it)
    }.flowOn(Dispatchers.Default).collect(
        ResponseCollector(
            exception,
            onResponseCallback
        )
    )

    operator fun invoke(
        id: String,
        audioIdNot: String,
        exception: ((ErrorEntity) -> Unit)?,
        onResponseCallback: ((List<LastPodcastDomainEntity>) -> Unit)?
    ) {
        // The nullable callbacks are handed to GetAudiosTask as they are.
        launch(block = GetAudiosTask(this, id, audioIdNot, exception, onResponseCallback))
    }

    class ResponseCollector(
        private val exception: (ErrorEntity) -> Unit,
        private val onResponseCallback: (List<LastPodcastDomainEntity>) -> Unit
    ) : FlowCollector<Result<List<LastPodcastDomainEntity>>> {
        override suspend fun emit(value: Result<List<LastPodcastDomainEntity>>) {
            when(value){
                is Result.ErrorState ->{
                    exception(value.error)
                }
                is Result.SuccessState ->{
                    onResponseCallback(value.data)
                }
            }
        }

    }
}
