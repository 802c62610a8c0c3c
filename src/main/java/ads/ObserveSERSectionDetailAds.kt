package ads

import ads2.AdsRepository
import ads2.SectionDetailAdsFlow
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.callbackFlow
import result.Result

/**
 * The ad slots of a section detail of the main station ("001000"), stored under
 * settings/ads/section_detail_ser and read by the first commit's SectionDetailAdsFlow; the
 * "[PROGRAMA]" token of each ad unit is filled with the program key.
 */
class ObserveSERSectionDetailAds(private val adsRepository: AdsRepository) : SerNewsAdsObserver(adsRepository, "section_detail_ser") {

    fun execute(
        replacements: Map<String, String>,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<AdvertismentEntity>) -> Unit
    ) {
        job?.cancel()
        job = launchWithContext {
            callbackFlow(SectionDetailAdsFlow({ producerScope = it }, adsRepository)).collect { result ->
                when (result) {
                    is Result.SuccessState -> onSuccess(result.data.filled(replacements))
                    is Result.ErrorState -> onError(result.error)
                }
            }
        }
    }
}
