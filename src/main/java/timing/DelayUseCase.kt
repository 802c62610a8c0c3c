package timing

import kotlinx.coroutines.delay

/**
 * Waits a given time in the caller's coroutine.
 */
class DelayUseCase {
    suspend operator fun invoke(millis: Long) = delay(millis)
}
