package ads2

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

private class SerNewsStationAdsErrorHandler {

    /**
     * Whatever the cause, one Unknown error is emitted and the throwable itself is not passed on.
     */
    suspend fun handle(
        collector: FlowCollector<Result<List<AdvertismentEntity>>>,
        cause: Throwable
    ) {
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
