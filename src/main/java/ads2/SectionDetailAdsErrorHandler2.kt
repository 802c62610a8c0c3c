/*
 * Shaped as a suspend (collector, cause) function, it answers any throwable by emitting one
 * Unknown error result, ignoring the cause, so collectors see an error state.
 */
package ads2

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

internal class SectionDetailAdsErrorHandler2: suspend (FlowCollector<Result<List<AdvertismentEntity>>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<List<AdvertismentEntity>>>,
                       cause: Throwable
    ) {
        val resource: Result<List<AdvertismentEntity>> = Result.ErrorState(ErrorEntity.Unknown)
        collector.emit(resource)
    }

}
