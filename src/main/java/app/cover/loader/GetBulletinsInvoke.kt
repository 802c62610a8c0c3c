/*
 * Fetches the bulletins of one radio station: a flow over ObserveBulletinsCoroutine and a
 * BulletinsErrorHandler, both built on the use case's repository, are passed to fi.h, run upstream
 * on Dispatchers.IO and collected by a ResultCollector holding the use case and both callbacks.
 */
package app.cover.loader

import app.preferences.ResultCollector
import app.callbacks2.CallbackAdapter
import app.callbacks2.ReferenceCallbackAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.BulletinsErrorHandler
import repository.ObserveBulletinsCoroutine

suspend fun getBulletins(
    useCase: GetBulletins,
    radioStationId: String,
    onError: CallbackAdapter,
    onSuccess: ReferenceCallbackAdapter
) {
    fi.h(
        flow(ObserveBulletinsCoroutine(useCase.miviRaRepository, radioStationId, null)),
        BulletinsErrorHandler(useCase.miviRaRepository, null)
    ).flowOn(Dispatchers.IO)
        .collect(ResultCollector(useCase, onError, onSuccess, 2))
}
