package app.news

import app.base.ScopedViewModel
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Collects one news request on IO and hands its result to [onSuccess], or Unknown to [onError]
 * when it fails; both run on the main thread.
 */
internal fun <T> ScopedViewModel.deliver(
    request: Flow<T>,
    onError: (ErrorEntity) -> Any?,
    onSuccess: (T) -> Any?
) {
    launchWithContext {
        var failed = false
        request.flowOn(Dispatchers.IO)
            .catch { failed = true }
            .collect { onSuccess(it) }
        if (failed) onError(ErrorEntity.Unknown)
    }
}

/** How many cover cards a news cover request asks for. */
internal const val COVER_ITEMS = 30
