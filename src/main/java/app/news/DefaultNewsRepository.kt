/*
 * Wraps the api data source's national cover call, asks for COVER_ITEMS cards, and reports the
 * outcome through deliver.
 */
package app.news

import app.base.ScopedViewModel
import com.nordetor.ser.common.entities.NewsCoverEntity
import com.nordetor.serdata.entities.ErrorEntity
import datasource.ApiDataSource

/**
 * Loads the national news cover.
 */
class DefaultNewsRepository(private val apiDataSource: ApiDataSource) : ScopedViewModel() {

    /**
     * The list reaches onSuccess, and any failure reaches onError as Unknown.
     */
    operator fun invoke(
        onError: (ErrorEntity) -> Any?,
        onSuccess: (List<NewsCoverEntity>) -> Any?
    ) = deliver(apiDataSource.getCoverNews(COVER_ITEMS), onError, onSuccess)
}
