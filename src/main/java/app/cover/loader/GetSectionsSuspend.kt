package app.cover.loader

import app.callbacks4.FunctionReferenceAdapter
import app.sections.SectionsCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import news.reference.NewsDispatchFunctionAds

class GetSectionsSuspend(
    private val sectionsLoader: CoverSectionsLoader,
    private val request: FunctionReferenceAdapter,
    private val onResult: SectionsCallback
) {
    /**
     * Sections are fetched on IO and each emission goes to NewsDispatchFunctionAds together with
     * the loader, request and callback.
     */
    suspend operator fun invoke() {
        val repository = sectionsLoader.sectionRepository
        val sectionsFlow = repository.getSections()
        val ioFlow = sectionsFlow.flowOn(Dispatchers.IO)
        val collector = NewsDispatchFunctionAds(
            sectionsLoader,
            request,
            onResult,
            3
        )
        ioFlow.collect(collector)
    }
}
