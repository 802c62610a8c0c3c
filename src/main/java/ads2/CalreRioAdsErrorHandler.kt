/*
 * Whatever the thrown cause, handle emits one EntitiesResult.Error(Unknown) to the given
 * collector; the cause itself is never inspected.
 */
package ads2

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import results.EntitiesResult

private class CalreRioAdsErrorHandler {

    suspend fun handle(
        collector: FlowCollector<EntitiesResult<List<AdvertismentEntity>>>,
        cause: Throwable
    ) {
        collector.emit(EntitiesResult.Error(ErrorEntity.Unknown))
    }
}
