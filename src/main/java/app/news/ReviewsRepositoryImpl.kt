package app.news

import app.base.ScopedViewModel
import com.nordetor.ser.common.entities.NewsSectionEntity
import com.nordetor.serdata.entities.ErrorEntity
import datasource.ApiDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Loads the news sections (the chips of the news screen) from the news API.
 */
class ReviewsRepositoryImpl(private val apiDataSource: ApiDataSource) : ScopedViewModel() {

    /** Any failure reaches [onError] as Unknown; callbacks run on the main thread. */
    fun load(onError: (ErrorEntity) -> Unit, onSuccess: (List<NewsSectionEntity>) -> Unit) {
        launchWithContext {
            var failed = false
            apiDataSource.getSectionNews()
                .flowOn(Dispatchers.IO)
                .catch { failed = true }
                .collect { onSuccess(it) }
            if (failed) onError(ErrorEntity.Unknown)
        }
    }
}
