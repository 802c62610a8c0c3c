package ads

import ads2.AdsRepository
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.serdata.entities.ErrorEntity

/**
 * Follows the ad slots of the news detail stored under one node of settings/ads and places them
 * into a loaded detail as "ads_type" blocks. The first ad is also handed on as the screen's
 * sticky ad.
 */
abstract class NewsDetailAdsObserver(
    adsRepository: AdsRepository,
    node: String
) : SerNewsAdsObserver(adsRepository, node) {

    operator fun invoke(
        newsDetail: MutableList<NewsDetailEntity>,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<NewsDetailEntity>, AdvertismentEntity) -> Unit
    ) = invoke(newsDetail, emptyMap(), onError, onSuccess)

    /**
     * Every key of [replacements] (e.g. "[SECCION]") found in an ad unit is replaced by its value.
     * An ad goes in only where its position lies inside the detail; each insert shifts the later
     * blocks, as on the news cover.
     */
    operator fun invoke(
        newsDetail: MutableList<NewsDetailEntity>,
        replacements: Map<String, String>,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<NewsDetailEntity>, AdvertismentEntity) -> Unit
    ) {
        post(replacements, onError) { ads ->
            val blocks = ArrayList(newsDetail)
            ads.forEach { ad ->
                if (ad.position < blocks.size) {
                    blocks.add(
                        ad.position,
                        NewsDetailEntity(
                            type = "ads_type",
                            size = ad.size,
                            adUnit = ad.android,
                            adType = ad.type,
                            pbskey = ad.pbskey
                        )
                    )
                }
            }
            onSuccess(blocks, ads[0])
        }
    }
}
