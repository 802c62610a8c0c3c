/*
 * Converts a loaded SerCoverEntity with transformCoverContent and resumes the waiting coroutine
 * with that content, turning a callback result into a suspension result.
 */
package app.cover.loader

import app.covers.transformCoverContent
import com.nordetor.serdata.entities.SerCoverEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CoverResultHandler(
    private val continuation: Continuation<Any>
) : (SerCoverEntity) -> Unit {
    override fun invoke(result: SerCoverEntity) {
        val content = result.transformCoverContent()
        continuation.resume(content)
    }
}
