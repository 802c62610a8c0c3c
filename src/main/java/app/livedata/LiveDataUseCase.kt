/*
 * Fetches live data for a radio station and hands it to caller callbacks. fetchLiveData runs the
 * repository flow in a coroutine from launchWithContext and pipes each result through
 * LiveDataMapCollector into LiveDataResultCollector. collectLiveData replays a ready list through
 * LiveDataSource into LiveDataCollector, running upstream on the Default dispatcher.
 */
package app.livedata

import app.base.ScopedViewModel
import app.collectors.LiveDataCollector
import app.collectors.LiveDataResultCollector
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.live.LiveDataEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import login.coroutines.ApiRepository

class LiveDataUseCase(private val repository: ApiRepository) : ScopedViewModel() {

    private var job: Job? = null

    fun fetchLiveData(
        radioStationId: String,
        prod: String?,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<LiveDataEntity>) -> Unit
    ) {
        // Cancelling the previous job first means an earlier fetch cannot deliver results after a
        // newer one starts.
        job?.cancel()
        job = launchWithContext(block={
            repository.getLiveData(radioStationId, prod)
                .collect(LiveDataMapCollector(LiveDataResultCollector(this@LiveDataUseCase, onError, onSuccess)))
        })
    }

    suspend fun collectLiveData(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<LiveDataEntity>) -> Unit,
        data: List<LiveDataEntity>
    ) {
        flow(LiveDataSource(data)).catch(ManageSectionsErrorRef(3))
            .flowOn(Dispatchers.Default)
            .collect(LiveDataCollector(onError, onSuccess))
    }
}
