/*
 * Turns a failed last-programs flow into a generic unknown error. It stops the shared trace first,
 * and the throwable is not passed on.
 */
package app.sectiondetail

import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.ser.common.entities.programDetail.VideoEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class LastProgramsErrorHandler(
    private val repository: ProgramDetailRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<Result<List<VideoEntity>>>, throwable: Throwable) {
        // Needs a fetcher to have set trace on this repository first, because reading an unset
        // lateinit property throws.
        repository.trace.stop()
        collector.emit(Result.ErrorState(ErrorEntity.Unknown))
    }
}
