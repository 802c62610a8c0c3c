/*
 * Loads category entities through the search repository held by a GetAudioCardConfig and reports
 * the outcome through two callbacks. invokeSuspend turns an IndexedAction over the config into a
 * RepositoryFlowBlock stream and wraps it in a CatchingStream with a RepositoryErrorBlock. It then
 * moves the stream onto the IO dispatcher and collects it with a ResultCollector bound to onError
 * and onSuccess.
 */
package app.categories

import app.actions.IndexedAction
import app.collectors.ResultCollector
import app.coroutines.CoroutineScopes2
import app.dispatchers.DefaultDispatchers
import app.dispatchers.SchedulerDispatcher
import app.repository.RepositoryErrorBlock
import app.repository.RepositoryFlowBlock
import app.search2.SearchRepository
import app.stream.CatchingStream
import app.stream.DataStream
import app.stream.Streams
import com.nordetor.ser.common.entities.CategoryEntity
import com.nordetor.serdata.entities.ErrorEntity

class CategoriesStartCoroutine constructor(
    private val source: GetAudioCardConfig,
    private val onError: (error: ErrorEntity) -> Unit,
    private val onSuccess: (categories: List<CategoryEntity>) -> Unit
) {

    suspend fun invokeSuspend() {
        val request = IndexedAction(source, 6)
        val repository: SearchRepository = source.repository
        // The repository comes from the same config object given to IndexedAction, so the request
        // and the data source share one object.
        val stream: DataStream = Streams.create(RepositoryFlowBlock(request, repository, null))
        val errorBlock = RepositoryErrorBlock(3, null)
        val guarded = CatchingStream(stream, errorBlock)
        val scheduler: SchedulerDispatcher = CoroutineScopes2.defaultDispatcher
        // Collects the repository result into the error and success callbacks.
        Streams.onDispatcher(guarded, DefaultDispatchers.io).collect(
            ResultCollector(
                onError,
                onSuccess
            )
        )
    }
}
