/*
 * Runs one action chosen by kind, casting target and argument to the types that branch needs, so
 * each kind must be built with its matching pair or the cast throws ClassCastException; the
 * branches are unrelated and share no state.
 */
package app.tasks

import androidx.fragment.app.S_2
import checks.Assertions
import com.ogury.ed.internal.k6_2
import dispatch.ViewEventHolder
import pooling.ExpiryCallback
import remote.BaseStream
import remote.StreamState
import rpc.CallStatus
import store.StoreEntry
import util.LimitedExecutor
import util.Logger
import values.ValueHolder

class ActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        // Kinds 0 to 5 have their own branches; any other value runs target as a Runnable.
        when (kind) {
            2 -> {
                val callback = target as BaseStream.StreamCallback
                val status = argument as CallStatus
                val isOk = status.isOk()
                val stream = callback.`this$0`
                if (isOk) {
                    Logger.debug(
                        stream.javaClass.getSimpleName(),
                        "(%x) Stream closed.",
                        System.identityHashCode(stream)
                    )
                } else {
                    Logger.warn(
                        stream.javaClass.getSimpleName(),
                        "(%x) Stream closed with status: %s.",
                        System.identityHashCode(stream),
                        status
                    )
                }
                // Logging comes before the check, so a close on a non-started stream is still
                // logged before the assertion fails.
                Assertions.hardAssert(
                    stream.isStarted(),
                    "Can't handle server close on non-started stream!"
                )
                // Even an OK status ends in StreamState.Error, with the status passed along.
                stream.close(StreamState.Error, status)
            }

            4 -> {
                val owner = target as S_2
                val pair = argument as S_2.a_2
                // The pair is removed from both b and c of the owner.
                owner.b.remove(pair)
                owner.c.remove(pair)
            }

            3 -> {
                // The task runs on this thread, and the permit is released after it returns or throws.
                val params = target as LimitedExecutor
                val task: Any? = argument
                try {
                    (task as Runnable).run()
                } finally {
                    params.permits.release()
                }
            }

            0 -> {
                k6_2.a(target as String, argument as k6_2)
            }

            5 -> {
                val target = target as ExpiryCallback
                val entry = argument as StoreEntry
                // The empty block only takes and releases the entry's lock, so the removal below
                // waits for any thread currently holding it.
                synchronized(entry) {}
                val handle = target.owner
                handle.`this$0`.registry.remove(entry)
            }

            1 -> {
                val executor = target as ValueHolder
                val stream = argument
                val previousStream = executor.current
                executor.current = stream
                // The new value is stored even when equal, but the listener hears only of changes
                // that equals reports, receiving old then new.
                if (!previousStream.equals(stream)) {
                    executor.listener.onChanged(previousStream, stream)
                }
            }
            else -> {
                val runnable = target as Runnable
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (argument as ViewEventHolder).`this$0`.handleFailure(e)
                    // The failure handler runs before the rethrow, so the caller still sees the
                    // exception; Errors and other non-Exception throwables skip the handler.
                    throw e
                }
            }
        }
    }
}
