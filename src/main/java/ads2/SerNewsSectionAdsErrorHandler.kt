/*
 * For any thrown cause, handle emits a single Error(Unknown) result to the supplied collector and
 * does not look at the cause.
 */
package ads2

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import results.EntitiesResult

private class SerNewsSectionAdsErrorHandler {

    suspend fun handle(
        collector: FlowCollector<EntitiesResult<List<AdvertismentEntity>>>,
        cause: Throwable
    ) {
        collector.emit(EntitiesResult.Error(ErrorEntity.Unknown))
    }
}
