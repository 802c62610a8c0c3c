package ads

import ads2.AdsRepository
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity

/**
 * The ad slots of a program detail, stored under settings/ads/program_detail; the "[EMISORA]" and
 * "[PROGRAMA]" tokens of each ad unit are filled with the station and program keys.
 */
class ObserveProgramDetailAdsUseCase(adsRepository: AdsRepository) : SerNewsAdsObserver(adsRepository, "program_detail") {

    operator fun invoke(
        replacements: Map<String, String>,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<AdvertismentEntity>) -> Unit
    ) = post(replacements, onError, onSuccess)
}
