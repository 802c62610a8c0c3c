package app.news

import app.base.ScopedViewModel
import com.nordetor.ser.common.entities.NewsCoverEntity
import com.nordetor.serdata.entities.ErrorEntity
import datasource.ApiDataSource

/**
 * Loads the news cover of one radio station.
 */
class LocalDataSource(private val apiDataSource: ApiDataSource) : ScopedViewModel() {

    /** [refresh] asks for a fresh cover; every call reads the server, so it changes nothing here. */
    operator fun invoke(
        stationId: String,
        refresh: Boolean,
        onError: (ErrorEntity) -> Any?,
        onSuccess: (List<NewsCoverEntity>) -> Any?
    ) = deliver(apiDataSource.getCoverNewsByRadioStation(stationId, COVER_ITEMS), onError, onSuccess)
}
