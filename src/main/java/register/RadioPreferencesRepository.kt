package register

import drabera.RadioService
import encoding.IdEncoder
import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper
import result.Result

/**
 * PreferencesRepository over the mobile service: asks for the privacy options (consents and
 * oppositions) offered for a product and emits the mapped answer (a PreferencesEntity on success).
 */
class RadioPreferencesRepository(private val radioService: RadioService) : PreferencesRepository {
    override suspend fun sendPreferences(prod: String, collector: FlowCollector<Result<Any>>) {
        val response = radioService.getUserPreferences(
            PORTAL, "getPreferences", "prod", IdEncoder.encode(prod), PORTAL, prod
        )
        when (val result = ResponseMapper.map(response)) {
            is Result.SuccessState -> collector.emit(Result.SuccessState(result.data as Any))
            is Result.ErrorState -> collector.emit(Result.ErrorState(result.error))
        }
    }

    private companion object {
        const val PORTAL = "YOUR_APP_ID"
    }
}
