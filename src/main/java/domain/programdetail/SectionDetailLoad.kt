package domain.programdetail

import app.sectiondetail.SectionDetailErrorHandler
import app.sectiondetail.SectionDetailFetcher
import app.sectiondetail.SectionDetailNormalizedErrorHandler
import app.sectiondetail.SectionDetailNormalizedFlow
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Result

/**
 * Loads a section's detail (by normalizedName when one is given, else by id) through the fetchers
 * and error handlers of app.sectiondetail; the result goes through handleResponse, so the detail
 * list reaches onSuccess and any failure onError.
 */
fun GetSectionDetail.execute(
    id: String,
    normalizedName: String,
    onError: (ErrorEntity) -> Unit,
    onSuccess: (List<DetailDomainEntity>) -> Unit
) {
    launchWithContext(block = {
        val results: Flow<Result<*>> = if (normalizedName.isNotEmpty()) {
            flow<Result<Any>> { SectionDetailNormalizedFlow(repository, normalizedName).invoke(this) }
                .catch { SectionDetailNormalizedErrorHandler().invoke(this, it) }
        } else {
            flow { SectionDetailFetcher(repository, id).invoke(this) }
                .catch { SectionDetailErrorHandler().invoke(this, it) }
        }
        results.flowOn(Dispatchers.IO).collect { handleResponse(onError, onSuccess, it) }
    })
}
