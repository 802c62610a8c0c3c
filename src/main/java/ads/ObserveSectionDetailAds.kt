package ads

import ads2.AdsRepository
import ads2.sectionDetailAds
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import result.Result

/**
 * The ad slots of a section detail, stored under settings/ads/section_detail and read by the first
 * commit's SectionDetailAdsCollector; the "[EMISORA]" and "[PROGRAMA]" tokens of each ad unit are
 * filled with the station and program keys.
 */
class ObserveSectionDetailAds(private val adsRepository: AdsRepository) : SerNewsAdsObserver(adsRepository, "section_detail") {

    fun execute(
        replacements: Map<String, String>,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<AdvertismentEntity>) -> Unit
    ) {
        job?.cancel()
        job = launchWithContext {
            sectionDetailAds({ producerScope = it }, adsRepository).collect { result ->
                when (result) {
                    is Result.SuccessState -> onSuccess(result.data.filled(replacements))
                    is Result.ErrorState -> onError(result.error)
                }
            }
        }
    }
}
