/*
 * Reports an ErrorEntity to onError and then fails the waiting Continuation<Any> with an Exception
 * carrying the error's toString, so the suspended caller throws after the callback has run.
 */
package app.cover.loader

import com.nordetor.serdata.entities.ErrorEntity
import kotlin.coroutines.Continuation
import kotlin.Result

class ErrorResumeHandler(
    private val onError: (ErrorEntity) -> Unit,
    private val continuation: Continuation<Any>
) : (ErrorEntity) -> Unit {
    override fun invoke(error: ErrorEntity) {
        onError.invoke(error)
        val r = Exception(error.toString())
        continuation.resumeWith(Result.failure(r))
    }
}
