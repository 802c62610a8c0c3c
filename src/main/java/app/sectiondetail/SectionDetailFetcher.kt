/*
 * Loads one section's detail by id. It times only the service call with a trace stored on
 * SectionDetailRepository, then maps and emits the Result.
 */
package app.sectiondetail

import com.google.firebase.perf.FirebasePerformance
import com.nordetor.ser.common.entities.programDetail.SectionDetailEntity
import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper
import result.Result

class SectionDetailFetcher(
    private val repository: SectionDetailRepository,
    private val sectionId: String,
) {
    suspend operator fun invoke(collector: FlowCollector<Result<SectionDetailEntity>>) {
        repository.trace = FirebasePerformance.getInstance().newTrace("SP10-Detalle de sección")
        repository.trace?.start()
        val response = repository.service.getSectionDetail(sectionId)
        // Stopped before mapping, so mapping time is not included. If getSectionDetail throws,
        // this stop is skipped.
        repository.trace?.stop()
        val result = ResponseMapper.map(response)
        collector.emit(result)
    }
}
