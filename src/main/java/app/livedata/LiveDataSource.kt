package app.livedata

import com.nordetor.serdata.entities.live.LiveDataEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * The body of a flow that emits the given live entries once, as a success.
 */
class LiveDataSource(
    private val data: List<LiveDataEntity>
) : suspend (FlowCollector<Result<List<LiveDataEntity>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<List<LiveDataEntity>>>) {
        collector.emit(Result.SuccessState(data))
    }
}
