package ads2

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

private class SerNewsAdsErrorHandler {

    /**
     * Any cause is reported the same way, as a single Unknown error; the throwable is not passed
     * on.
     */
    suspend fun handle(
        collector: FlowCollector<Result<List<AdvertismentEntity>>>,
        cause: Throwable
    ) {
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
