/*
 * Stores messages as an immutable list in one volatile field, swapped by compare-and-set through
 * the shared stateUpdater without locks. tryPrepare checks the current state: it returns 2 for the
 * closed marker or 3 for either cancelled marker, and otherwise appends the message, retrying when
 * another thread changed the state first. tryResume turns that result into a Boolean, and cancel
 * moves the field to CLOSED.
 */
package coroutine

import coroutines.Continuation2
import coroutines.DisposableHandle
import coroutines.IncompleteState
import concurrency.SuspendableFunction
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class PendingResult<R> :  Continuation2, GrillAlternativeViewHolder, DisposableHandle {
    @Volatile
    private var `state$volatile`: Any? = null

    companion object {
        /**
         * The name string must match the field exactly, because the updater looks the field up
         * reflectively.
         */
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<PendingResult<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                PendingResult::class.java,
                Any::class.java,
                "state\$volatile"
            ) as AtomicReferenceFieldUpdater<PendingResult<*>, Any?> 
 
    } 
 
    inner class CancelledMarker


    // Returns 1 once the message is stored, 2 if closed, 3 if cancelled
    fun tryPrepare(message: Any?) : Int  {
        // Quit if already CLOSED or CANCELLED
        var curState: Any?

        while (true) {
            curState = stateUpdater.get(this)
            when (curState) {
                is IncompleteState -> {
                    // Spins without waiting until another thread replaces the IncompleteState.
                    continue
                }
                is PendingResult<*>.CancelledMarker -> {
                    return 3
                }
                CountdownAction.CANCELLED -> {
                    return 3
                }
                CountdownAction.CLOSED -> {
                    return 2
                }
                CountdownAction.EMPTY -> {
                    // If the compare-and-set fails, the loop reads the state again and retries;
                    // EMPTY plus "a" stores [a] and returns 1.
                    val newState = listOf(message)
                    if(stateUpdater.compareAndSet(
                            this,
                            curState,
                            newState
                        )) return 1
                }
                is List<*> -> {
                    // A new list is built each time, so the swap fails if another append landed
                    // first; [a] plus "b" gives [a, b].
                    val newState = curState + message
                    if(stateUpdater.compareAndSet(
                            this,
                            curState,
                            newState
                        )) return 1
                }
                else -> error("Unexpected state: $curState")
            }
        }
    }



    override fun tryResume(value: Any?, idempotent: Any?) : Boolean {
        var curState = tryPrepare(value)
        // Only code 1 counts as success; idempotent is not used.
        return curState == 1
    }

    override fun onComplete(value: Unit) {
    }
 

    override fun cancel(cause: Throwable?) {
        while (true) {
            val state: Any? = stateUpdater.get(this)
            if (state == CountdownAction.CANCELLED) return // Already marked as cancelled, quit
            // Any state except CANCELLED, including a stored list, becomes CLOSED, so later
            // tryPrepare calls return 2.
            if (stateUpdater.compareAndSet(
                    this, state,
                    // Cancelled will transform the stored state so that updates will no longer modify it
                    CountdownAction.CLOSED
                )
            )
                return
        }
    } 

    override fun onCancelled(segment: SuspendableFunction<*>, index: Int) {
    }

 

}
