/*
 * Wraps the given list in SuccessState and emits it into the collector unchanged.
 */
package podcast.domain

import com.nordetor.ser.domain.entities.DetailDomainEntity.LastPodcastDomainEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

suspend fun FlowCollector<Result<List<LastPodcastDomainEntity>>>.emitLastPodcastsSuspend(params : List<LastPodcastDomainEntity>) {
    emit(Result.SuccessState(params))
}
