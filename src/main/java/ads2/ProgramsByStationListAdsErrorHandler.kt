/*
 * Converts any failure in an advertisement flow into one emitted ErrorState(Unknown) and matches
 * the Flow.catch action shape.
 */
package ads2

import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.ser.common.entities.AdvertismentEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

internal class ProgramsByStationListAdsErrorHandler :
    suspend (FlowCollector<Result<List<AdvertismentEntity>>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Result<List<AdvertismentEntity>>>,
        cause: Throwable
    ) {
        // The throwable is not inspected, so all failures look alike downstream.
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }

}
