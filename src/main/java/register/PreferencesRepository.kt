package register

import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Where PreferencesUseCase gets the user's privacy preferences: sends the request for product prod
 * and emits the mapped answer (a PreferencesEntity on success) to collector.
 */
interface PreferencesRepository {
    suspend fun sendPreferences(prod: String, collector: FlowCollector<Result<Any>>)
}
