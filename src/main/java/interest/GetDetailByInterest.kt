package interest

import app.base.ScopedViewModel
import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapper.ResponseMapper
import repository.ContentApi
import result.Result

/**
 * Loads one page of the program cards of an interest; the cards go to onSuccess, a failed request
 * (or one that could not be made) to onFailure. The callbacks run on the main thread.
 */
class GetDetailByInterest(private val service: ContentApi) : ScopedViewModel() {

    operator fun invoke(
        page: Int,
        onFailure: (ErrorEntity) -> Unit,
        onSuccess: (List<CardPaged>) -> Unit,
        interestId: String
    ) {
        launchWithContext {
            val result = try {
                withContext(Dispatchers.IO) {
                    ResponseMapper.map(service.fetchCardsByInterest(interestId, page))
                }
            } catch (e: Exception) {
                Result.ErrorState(ErrorEntity.Unknown)
            }
            when (result) {
                is Result.ErrorState -> onFailure(result.error)
                is Result.SuccessState -> onSuccess(result.data)
            }
        }
    }
}
