/*
 * Routes each Result emitted into it to one of two callbacks: errors go to onError with their
 * ErrorEntity, successes go to onSuccess with the view entity. PreferencesUseCase.handleResponse
 * collects into it.
 */
package app.preferences

import result.Result
import com.nordetor.ser.presentation.entities.PreferencePrivacyViewEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector

class PreferencesCollector(
    private val onError: (ErrorEntity) -> Unit,
    private val onSuccess: (PreferencePrivacyViewEntity) -> Unit
): FlowCollector<Result<PreferencePrivacyViewEntity>> {
    override suspend fun emit(value: Result<PreferencePrivacyViewEntity>) {
        when (value) {
            is Result.ErrorState -> onError(value.error)
            is Result.SuccessState -> onSuccess(value.data)
        }
    }
}
