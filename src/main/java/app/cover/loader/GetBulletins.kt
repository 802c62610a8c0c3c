/*
 * Wraps an already loaded bulletin list in a Result flow: each entry is copied into a new
 * BulletinEntity, the copies are emitted as one success, and ResultForwarder sends the outcome to
 * onError or dvm.
 */
package app.cover.loader

import app.base.ScopedViewModel
import com.nordetor.ser.presentation.entities.bulletin.BulletinEntity
import com.nordetor.serdata.entities.ErrorEntity
import app.callbacks2.CallbackAdapter
import app.callbacks2.ReferenceCallbackAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.ContentRepository
import result.Result

/**
 * Also keeps the repository that getBulletins builds its network flow from; handleValue uses only
 * the list it is given.
 */
class GetBulletins(
    val miviRaRepository: ContentRepository
) : ScopedViewModel() {
    suspend fun handleValue(
        onError: CallbackAdapter,
        dvm: ReferenceCallbackAdapter,
        list: List<BulletinEntity>
    ) {
        val bulletinsFlow = flow<Result<List<BulletinEntity>>> {
            val bulletins = mutableListOf<BulletinEntity>()
            // An empty input still emits an empty success.
            list.forEach {
                bulletins.add(
                    BulletinEntity(
                        audioId = it.audioId,
                        radioStationId = it.radioStationId,
                        title = it.title,
                        publicationDate = it.publicationDate,
                        duration = it.duration,
                        image = it.image,
                        url = it.url,
                        urlTfp = it.urlTfp,
                        type = it.type,
                        stationId = it.stationId,
                        tagRadioStationName = it.tagRadioStationName,
                        tagProgramName = it.tagProgramName,
                        tagSectionName = it.tagSectionName,
                        isPlaying = it.isPlaying
                    )
                )
            }
            emit(Result.SuccessState(bulletins))
        }
        // catch handles only exceptions from the upstream copy, which runs on Dispatchers.Default;
        // an exception thrown by a callback during collection is not turned into an ErrorState.
        bulletinsFlow.catch {
            emit(Result.ErrorState(ErrorEntity.Unknown))
        }.flowOn(Dispatchers.Default)
            .collect(ResultForwarder(onError, dvm))
    }
}
