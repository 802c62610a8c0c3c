/*
 * Requests one page of a section's videos for a given date and filter, then emits the mapped
 * Result. A trace stored on the shared repository times the request, so a flow started later on
 * the same repository replaces it.
 */
package app.sectiondetail

import com.google.firebase.perf.FirebasePerformance
import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper
import result.Result

class SectionVideosFlow(
    private val repository: SectionDetailRepository,
    private val sectionId: String,
    private val date: String,
    private val filter: String,
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(flow: FlowCollector<Result<Any>>) {
        repository.trace = FirebasePerformance.getInstance().newTrace("SP15-Videos de sección por fecha")
        repository.trace?.start()
        repository.service.getSectionVideos(sectionId, date, filter, page, pageSize).let { response ->
            repository.trace?.stop()
            flow.emit(ResponseMapper.map(response))
        }
    }
}
