package ads

import ads2.AdsRepository
import ads2.SerProgramDetailAdsProducer
import app.callbacks2.DispatchingCallback
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.callbackFlow

/**
 * The ad slots of a program detail of the main station ("001000"), produced from
 * settings/ads/program_detail_ser by SerProgramDetailAdsProducer; the "[PROGRAMA]" token of each ad
 * unit is filled with the program key. Each call replaces the running observation, [job].
 */
class ObserveSERProgramDetailAds(private val adsRepository: AdsRepository) {

    var job: Job? = null

    /** The producer of the running observation, handed over by DispatchingCallback kind 11. */
    var collectorScope: CollectorScope? = null

    /** observe with no token to fill (the podcast detail's sticky ad). */
    fun post(onError: (ErrorEntity) -> Unit, onSuccess: (List<AdvertismentEntity>) -> Unit) = observe(emptyMap(), onError, onSuccess)

    fun observe(
        replacements: Map<String, String>,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (List<AdvertismentEntity>) -> Unit
    ) {
        job?.cancel()
        val ads = callbackFlow(SerProgramDetailAdsProducer({ DispatchingCallback(this@ObserveSERProgramDetailAds, 11)(it) }, adsRepository))
        job = collectAds(ads, replacements, onError, onSuccess)
    }
}
