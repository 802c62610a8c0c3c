/*
 * Runs the podcast request on the IO dispatcher and turns the Retrofit response into a Result with
 * ResponseMapper. The outcome then goes to onSuccess with the data or to onError with the error.
 */
package omnistudio

import app.base.ScopedViewModel
import com.nordetor.ser.common.entities.OmniStudioPodcastEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapper.ResponseMapper
import result.Result

/**
 * Reads one OmniStudio podcast by id; the result is delivered on the main thread.
 */
class GetOmniStudioPodcast(private val api: OmniStudioApi) : ScopedViewModel() {

    fun execute(id: String, onError: (ErrorEntity) -> Any?, onSuccess: (OmniStudioPodcastEntity) -> Any?) {
        launchWithContext {
            val result = try {
                withContext(Dispatchers.IO) { ResponseMapper.map(api.fetchPodcast(id)) }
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
