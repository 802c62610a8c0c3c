package app.cover.loader

import com.nordetor.ser.common.entities.CoverPageEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import result.Result

class GetSectionsSuspend(
    private val sectionsLoader: CoverSectionsLoader,
    private val onError: (ErrorEntity) -> Unit,
    private val onResult: (CoverPageEntity) -> Unit
) {
    /**
     * Sections are fetched on IO; each loaded cover has its featured sections filled in by the
     * loader before it goes to onResult, and each failure goes to onError.
     */
    suspend operator fun invoke() {
        val repository = sectionsLoader.sectionRepository
        val sectionsFlow = repository.getSections()
        val ioFlow = sectionsFlow.flowOn(Dispatchers.IO)
        ioFlow.collect { result ->
            when (result) {
                is Result.SuccessState -> sectionsLoader.enrichCoverSections(result.data, onError, onResult)
                is Result.ErrorState -> onError(result.error)
            }
        }
    }
}
