package ads

import ads2.AdsRepository
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity

/**
 * The ad slots of a program detail of the main station ("001000"), stored under
 * settings/ads/program_detail_ser; the "[PROGRAMA]" token of each ad unit is filled with the
 * program key.
 */
class ObserveSERProgramDetailAds(adsRepository: AdsRepository) : SerNewsAdsObserver(adsRepository, "program_detail_ser") {

    fun observe(
        replacements: Map<String, String>,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<AdvertismentEntity>) -> Unit
    ) = post(replacements, onError, onSuccess)
}
