package mapper

import com.nordetor.serdata.entities.ErrorEntity
import result.Result
import retrofit2.Response

/**
 * Turns a Retrofit response into the app's Result: a 2xx answer with a body is a success, a 2xx
 * answer without one is BodyNull, and any other status is a Service error carrying the status
 * code.
 */
object ResponseMapper {
    @JvmStatic
    fun <T> map(response: Response<T>): Result<T> {
        if (!response.isSuccessful) {
            return Result.ErrorState(ErrorEntity.Service(response.code()))
        }
        val body = response.body() ?: return Result.ErrorState(ErrorEntity.BodyNull)
        return Result.SuccessState(body)
    }
}

/**
 * The same mapping as ResponseMapper.map, called on the response.
 */
fun <T> Response<T>.map(): Result<T> = ResponseMapper.map(this)
