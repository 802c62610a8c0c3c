/*
 * Collects results of getAllProgramsAds: a successful list is stored as the shared state's ads,
 * its first ad is handed to onAdvertisement, and the ads are merged into the programs, which are
 * then republished.
 */
package app.cover.loader

import com.nordetor.ser.common.entities.AdvertismentEntity
import app.network.NetworkStatusLambda
import app.callbacks2.MultiLambda
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class AdsCollector(
    val state: ProgramsWithAdsState,
    val onSuccess: NetworkStatusLambda,
    val onAdvertisement: MultiLambda
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result = value as Result<*>
        when (result) {
            is Result.ErrorState -> {
                // errors are ignored
            }
            is Result.SuccessState -> {
                val ads = result.data as List<AdvertismentEntity>
                state.ads = ads
                ads.firstOrNull()?.let {
                    onAdvertisement(it)
                }
                state.insertAds()
                // Before any programs load this is skipped; GetAllProgramsCollector merges the
                // stored ads once programs arrive.
                if (state.programs.isNotEmpty()) {
                    onSuccess(state.programs)
                }
            }
        }
    }
}
