package ads

import ads2.AdsRepository
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity

/**
 * The ad slots of a category (podcast section) list, stored under settings/ads/categories; the
 * "[SECCION]" token of each ad unit is filled with the category key.
 */
class ObserveCategoryAds(adsRepository: AdsRepository) : SerNewsAdsObserver(adsRepository, "categories") {

    operator fun invoke(
        replacements: Map<String, String>,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<AdvertismentEntity>) -> Unit
    ) = post(replacements, onError, onSuccess)
}
