/*
 * handle ignores the kind of cause and emits exactly one Error(Unknown) into the collector it is
 * given.
 */
package ads2

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import results.EntitiesResult

private class SerNewsAdsErrorHandler {

    suspend fun handle(
        collector: FlowCollector<EntitiesResult<List<AdvertismentEntity>>>,
        cause: Throwable
    ) {
        collector.emit(EntitiesResult.Error(ErrorEntity.Unknown))
    }
}
