package app.livedata

import result.Result
import com.nordetor.serdata.entities.live.LiveDataEntity
import kotlinx.coroutines.flow.FlowCollector

/** Re-wraps each result with its data typed as a list of live data entries. */
class LiveDataMapCollector(private val downstream: FlowCollector<Result<List<LiveDataEntity>>>) :
    FlowCollector<Result<*>> {
    /**
     * Only the List type is checked at runtime. Element types are erased, so a wrong element fails
     * only where it is read.
     */
    override suspend fun emit(value: Result<*>) {
        downstream.emit(
            when (value) {
                is Result.ErrorState -> Result.ErrorState(value.error)
                is Result.SuccessState -> Result.SuccessState(
                    value.data as List<LiveDataEntity>
                )
            }
        )
    }
}
