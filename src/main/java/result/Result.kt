package result

import com.nordetor.serdata.entities.ErrorEntity

/**
 * Outcome of a data call: the data on success, an ErrorEntity on failure.
 */
sealed class Result<out T> {
    data class SuccessState<out T>(@JvmField val data: T) : Result<T>() {
        /** data under the name the search's collector reads. */
        val result: T get() = data
        /** data under the name the alternative home's listener reads. */
        val value: T get() = data
    }
    data class ErrorState<out T>(@JvmField val error: ErrorEntity) : Result<T>() {
        val exception: ErrorEntity get() = error
        val errorEntity: ErrorEntity get() = error
    }

    /** The outcomes as the ad collectors build them (EntitiesResult.Success, EntitiesResult.Error). */
    companion object {
        fun <T> Success(data: T): Result<T> = SuccessState(data)
        fun Error(error: ErrorEntity): Result<Nothing> = ErrorState(error)
    }
}
