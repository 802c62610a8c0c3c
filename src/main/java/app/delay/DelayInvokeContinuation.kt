/*
 * Suspend launch block that waits delayMillis, then calls the callback once with Empty; cancelling
 * the coroutine during the wait skips the call.
 */
package app.delay

import app.callbacks2.CallbackAdapter
import com.nordetor.ser.common.entities.Empty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayInvokeContinuation(
    private val delayMillis: Long,
    private val callback: CallbackAdapter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        callback.invoke(Empty())
    }
}
