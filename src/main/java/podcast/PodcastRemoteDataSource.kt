package podcast

import app.audio.api.AudioItemsApi
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapper.ResponseMapper
import result.Result

/**
 * Loads the audio items of one audio id from the content service (product 1, as the other
 * content calls send it). A network failure gives ErrorState(Unknown).
 */
class PodcastRemoteDataSource(private val api: AudioItemsApi) {

    suspend fun load(audioId: String): Result<List<AudioEntity>> =
        try {
            withContext(Dispatchers.IO) { ResponseMapper.map(api.fetchAudioItems(audioId, "1")) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.ErrorState(ErrorEntity.Unknown)
        }
}
