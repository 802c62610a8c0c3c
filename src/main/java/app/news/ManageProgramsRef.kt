/*
 * Wraps the api data source's most-listened news call for one station and reports its outcome
 * through deliver.
 */
package app.news

import app.base.ScopedViewModel
import com.nordetor.ser.common.entities.MostListenedNewsEntity
import com.nordetor.serdata.entities.ErrorEntity
import datasource.ApiDataSource

/**
 * Loads the most-listened news audios of one radio station.
 */
class ManageProgramsRef(private val apiDataSource: ApiDataSource) : ScopedViewModel() {

    /**
     * Unlike the cover loaders, this call sends no item count. A failed request reaches onError as
     * ErrorEntity.Unknown, never as a specific error.
     */
    operator fun invoke(
        stationId: String,
        onError: (ErrorEntity) -> Any?,
        onSuccess: (List<MostListenedNewsEntity>) -> Any?
    ) = deliver(apiDataSource.getMostListenedNews(stationId), onError, onSuccess)
}
