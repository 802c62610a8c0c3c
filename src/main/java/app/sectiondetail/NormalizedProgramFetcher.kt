/*
 * Loads one program's detail by id, timing the call with a performance trace that is stored on the
 * shared repository so the error handler can stop it.
 */
package app.sectiondetail

import com.google.firebase.perf.FirebasePerformance
import com.nordetor.ser.common.entities.programDetail.ProgramDetailEntity
import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper
import result.Result

class NormalizedProgramFetcher(
    private val repository: ProgramDetailRepository,
    private val programId: String,
) {
    suspend operator fun invoke(collector: FlowCollector<Result<ProgramDetailEntity>>) {
        // Replaces any trace already stored on the repository.
        repository.trace = FirebasePerformance.getInstance().newTrace("SP19-Detalle de programa normalizado")
        repository.trace.start()
        // The platform is always sent as "android".
        val response = repository.service.getProgramDetailByName(programId, "android")
        val result = ResponseMapper.map(response)
        // Skipped if the call or mapping throws; the trace stays started until
        // NormalizedProgramErrorHandler stops it.
        repository.trace.stop()
        collector.emit(result)
    }
}
