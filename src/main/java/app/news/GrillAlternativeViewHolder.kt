/*
 * Wraps the api data source's per-section cover call and hands its outcome to the two callbacks
 * through deliver.
 */
package app.news

import app.base.ScopedViewModel
import com.nordetor.ser.common.entities.NewsCoverEntity
import com.nordetor.serdata.entities.ErrorEntity
import datasource.ApiDataSource

/**
 * Loads the news cover of one news section.
 */
class GrillAlternativeViewHolder(private val apiDataSource: ApiDataSource) : ScopedViewModel() {

    /**
     * sectionId is passed on as given. Each call asks for COVER_ITEMS (30) cards, and a failure
     * reaches onError as Unknown.
     */
    operator fun invoke(
        sectionId: String,
        onError: (ErrorEntity) -> Any?,
        onSuccess: (List<NewsCoverEntity>) -> Any?
    ) = deliver(apiDataSource.getCoverNewsBySection(sectionId, COVER_ITEMS), onError, onSuccess)
}
