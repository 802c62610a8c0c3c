package live.flow

import kotlinx.coroutines.flow.FlowCollector
import result.ResultState

/**
 * Builds a new Error or Success with the same error or data, so downstream never receives the
 * incoming instance.
 */
class ResultMapCollector<T>(@JvmField val downstream: FlowCollector<ResultState<List<T>>>) : FlowCollector<ResultState<List<T>>> {
	// Re-wraps every error or success result before passing it downstream.
	override suspend fun emit(value: ResultState<List<T>>) {
		val mapped: ResultState<List<T>> = when (value) {
			is ResultState.Error -> ResultState.Error(value.error)
			is ResultState.Success -> ResultState.Success(value.data)
		}
		downstream.emit(mapped)
	}
}
