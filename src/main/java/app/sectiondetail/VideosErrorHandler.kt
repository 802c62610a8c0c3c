/*
 * Turns a failed video-list flow into an unknown error, after stopping the trace VideosFetcher
 * stored on the shared repository.
 */
package app.sectiondetail

import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.ser.common.entities.programDetail.VideoEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class VideosErrorHandler(
    private val repository: ProgramDetailRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<Result<List<VideoEntity>?>>, throwable: Throwable) {
        // Throws if trace was never assigned, since it is lateinit.
        repository.trace.stop()
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
