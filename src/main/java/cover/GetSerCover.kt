package cover

import app.base.ScopedViewModel
import app.domain.player.GetCurrentRadioStation
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.SerCoverEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapper.ResponseMapper
import repository.ContentApi
import result.Result

/**
 * Loads the home cover layout (SerCoverEntity) of the user's current radio station. The station is
 * looked up first; the request runs on IO and onError or onSuccess is called on the main thread. A
 * failed request becomes ErrorEntity.Unknown.
 */
class GetSerCover(
    private val api: ContentApi,
    private val getCurrentRadioStation: GetCurrentRadioStation
) : ScopedViewModel() {

    fun execute(onError: (ErrorEntity) -> Unit, onSuccess: (SerCoverEntity) -> Unit) {
        getCurrentRadioStation({ load(null, onError, onSuccess) }) { station ->
            load(station.id.ifEmpty { null }, onError, onSuccess)
        }
    }

    private fun load(
        radioStationId: String?,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (SerCoverEntity) -> Unit
    ) {
        launchWithContext {
            val result = try {
                withContext(Dispatchers.IO) { ResponseMapper.map(api.fetchSerCover(radioStationId)) }
            } catch (e: Exception) {
                Result.ErrorState(ErrorEntity.Unknown)
            }
            when (result) {
                is Result.SuccessState -> onSuccess(result.data)
                is Result.ErrorState -> onError(result.error)
            }
        }
    }
}
