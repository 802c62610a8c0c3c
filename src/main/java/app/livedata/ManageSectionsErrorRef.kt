package app.livedata

import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * The catch step of the live-data flows (built with kind 3, the only kind used): any failure is
 * emitted as one ErrorState(Unknown), the cause dropped.
 */
class ManageSectionsErrorRef(
    private val kind: Int
) : suspend (FlowCollector<Result<List<LiveDataEntity>>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<List<LiveDataEntity>>>, cause: Throwable) {
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
