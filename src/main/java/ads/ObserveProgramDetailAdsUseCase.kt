package ads

import ads2.AdsRepository
import app.network.NetworkStatusLambda
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import app.base.ScopedViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import result.Result

/**
 * The ad slots of a program detail, followed through AdsRepository.observeProgramDetailAds
 * (settings/ads/program_detail); the "[EMISORA]" and "[PROGRAMA]" tokens of each ad unit are filled
 * with the station and program keys. Each call replaces the running observation, [job].
 */
class ObserveProgramDetailAdsUseCase(private val adsRepository: AdsRepository) {

    var job: Job? = null

    /** The producer of the running observation, handed over by NetworkStatusLambda kind 12. */
    var scope: ProducerScope<Any?>? = null

    operator fun invoke(
        replacements: Map<String, String>,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<AdvertismentEntity>) -> Unit
    ) {
        job?.cancel()
        job = collectAds(
            adsRepository.observeProgramDetailAds { NetworkStatusLambda(this@ObserveProgramDetailAdsUseCase, 12)(it) },
            replacements, onError, onSuccess
        )
    }
}

/**
 * Collects a program detail's ad slots on the main thread: an error goes to onError, the slots (each
 * key of [replacements] found in an ad unit replaced by its value) to onSuccess. Failures of the
 * callbacks are dropped, as on the other use cases' scopes.
 */
internal fun collectAds(
    ads: Flow<Result<List<AdvertismentEntity>>>,
    replacements: Map<String, String>,
    onError: (ErrorEntity) -> Unit,
    onSuccess: (List<AdvertismentEntity>) -> Unit
): Job = CoroutineScope(Dispatchers.Main + ScopedViewModel.CoroutineErrorHandler(CoroutineExceptionHandler)).launch {
    ads.collect { result ->
        when (result) {
            is Result.ErrorState -> onError(result.error)
            is Result.SuccessState -> onSuccess(result.data.filled(replacements))
        }
    }
}
