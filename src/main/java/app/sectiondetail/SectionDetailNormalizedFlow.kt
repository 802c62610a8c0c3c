/*
 * Fetches a section's detail by its id from the repository's service, maps the response into a
 * Result and emits it. A Firebase Performance trace stored on the repository times the whole call.
 */
package app.sectiondetail

import com.google.firebase.perf.FirebasePerformance
import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper
import result.Result

class SectionDetailNormalizedFlow(
    private val repository: SectionDetailRepository,
    private val sectionId: String
) {
    suspend operator fun invoke(flow: FlowCollector<Result<Any>>) {
        repository.trace = FirebasePerformance.getInstance().newTrace("SP20-Detalle de sección normalizado")
        repository.trace?.start()
        try {
            repository.service.getSectionDetailByName(sectionId).let { response ->
                flow.emit(ResponseMapper.map(response))
            }
        } finally {
            // The finally block stops the trace even if the request, mapping or emit throws.
            repository.trace?.stop()
        }
    }
}
