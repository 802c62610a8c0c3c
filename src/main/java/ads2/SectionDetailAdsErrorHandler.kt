/*
 * Any failure passed to handle becomes a single Error(Unknown) emitted downstream, so the
 * collector gets a result instead of the exception.
 */
package ads2

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import results.EntitiesResult

private class SectionDetailAdsErrorHandler {

    suspend fun handle(
        collector: FlowCollector<EntitiesResult<List<AdvertismentEntity>>>,
        cause: Throwable
    ) {
        collector.emit(EntitiesResult.Error(ErrorEntity.Unknown))
    }
}
