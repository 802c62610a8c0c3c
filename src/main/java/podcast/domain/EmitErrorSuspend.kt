/*
 * Emits ErrorState with ErrorEntity.Unknown into the collector, whatever throwable is passed in.
 */
package podcast.domain

import com.nordetor.ser.domain.entities.DetailDomainEntity.LastPodcastDomainEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

suspend fun FlowCollector<Result<List<LastPodcastDomainEntity>>>.emitErrorSuspend(error: Throwable?) {
    emit(Result.ErrorState(ErrorEntity.Unknown))
}
