package ads

import ads2.AdsRepository
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity

/**
 * The ad slots of a section detail, stored under settings/ads/section_detail; the "[EMISORA]" and
 * "[PROGRAMA]" tokens of each ad unit are filled with the station and program keys.
 */
class ObserveSectionDetailAds(adsRepository: AdsRepository) : SerNewsAdsObserver(adsRepository, "section_detail") {

    fun execute(
        replacements: Map<String, String>,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<AdvertismentEntity>) -> Unit
    ) = post(replacements, onError, onSuccess)
}
