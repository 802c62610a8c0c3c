/*
 * Catches failures by emitting one ErrorState(Unknown) to the collector; the throwable is ignored,
 * so no cause details reach consumers.
 */
package ads2

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class NewsDetailSectionAdsErrorCollector {
    suspend operator fun invoke(
        collector: FlowCollector<Result<List<AdvertismentEntity>>>,
        cause: Throwable,
    ) {
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
