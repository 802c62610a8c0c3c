package live.flow

import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Builds a new Error or Success with the same error or data, so downstream never receives the
 * incoming instance.
 */
class ResultMapCollector<T>(@JvmField val downstream: FlowCollector<Result<List<T>>>) : FlowCollector<Result<List<T>>> {
	// Re-wraps every error or success result before passing it downstream.
	override suspend fun emit(value: Result<List<T>>) {
		val mapped: Result<List<T>> = when (value) {
			is Result.ErrorState -> Result.ErrorState(value.error)
			is Result.SuccessState -> Result.SuccessState(value.data)
		}
		downstream.emit(mapped)
	}
}
