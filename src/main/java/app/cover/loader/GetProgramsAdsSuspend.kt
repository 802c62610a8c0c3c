/*
 * Loads a station's ads and folds them into the shared MiviRaState2 program list. invoke picks a
 * repository flow by station id, runs it upstream on IO and collects it with one of two nested
 * collectors. On success, both collectors replace state.ads, hand the first ad to onAds, merge ads
 * into state.programs and pass the programs to onPrograms only when that list is non-empty.
 * Because the merge does nothing until both lists are non-empty, the effective merge is done by
 * whichever of this loader and the program loader finishes second.
 */
package app.cover.loader

import app.callbacks2.StationAdsCallback
import app.functions.LambdaDispatcher
import app.result.Result
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class GetProgramsAdsSuspend(
    private val station: RadioStationEntity,
    private val state: MiviRaState2,
    private val onPrograms: LambdaDispatcher,
    private val onAds: StationAdsCallback
) {
    /**
     * Used for the flowSerAds branch; it stores the ad list as delivered, without rewriting any
     * ad.
     */
    class AdsCollector(
        private val state: MiviRaState2,
        private val onPrograms: LambdaDispatcher,
        private val onAds: StationAdsCallback
    ) : FlowCollector<Result> {
        override suspend fun emit(value: Result) {
            when (value) {
                is Result.ErrorState -> {
                    val error = value.value
                }
                is Result.SuccessState -> {
                    val entities = value.value as List<AdvertismentEntity>
                    state.ads = entities
                    val firstAd = state.ads.firstOrNull()
                    if (firstAd != null) {
                        onAds.invoke(firstAd)
                    }
                    // This runs even when no ad came back, because the merge itself checks both
                    // lists. It rewrites state.programs before onPrograms reads it.
                    MiviRaState2.mergeAdsIntoPrograms(state)
                    if ((state.programs as Collection<*>).isNotEmpty()) {
                        onPrograms.invoke(state.programs)
                    }
                }
            }
        }
    }

    /**
     * Used for every other station; it rewrites each ad for this station before storing the list.
     */
    class AdsListCollector(
        private val state: MiviRaState2,
        private val onPrograms: LambdaDispatcher,
        private val station: RadioStationEntity,
        private val onAds: StationAdsCallback
    ) : FlowCollector<Result> {

        override suspend fun emit(value: Result) {
            when (value) {
                is Result.ErrorState -> {
                    val error = value.value
                }
                is Result.SuccessState -> {
                    val loaded = value.value
                    val list = loaded as List<*>
                    // Put the station's name into each ad's placeholder
                    val entities = list.map {
                        val ad = it as AdvertismentEntity
                        val replacedAndroid = ad.android.replace("[EMISORA]",
                            station.normalizedName)
                        // A new entity is built instead of changing ad. The station's
                        // normalizedName goes in as the fifth argument, and ios, position, type,
                        // size and stickySize are carried over.
                        AdvertismentEntity(replacedAndroid, ad.ios, ad.position, ad.type,
                            station.normalizedName, ad.size, ad.stickySize)
                    }
                    state.ads = entities
                    val firstAd = state.ads.firstOrNull()
                    if (firstAd != null) {
                        onAds.invoke(firstAd)
                    }
                    MiviRaState2.mergeAdsIntoPrograms(state)
                    if ((state.programs as Collection<*>).isNotEmpty()) {
                        onPrograms.invoke(state.programs)
                    }
                }
            }
        }
    }



    suspend operator fun invoke() {
        // Only the station whose id equals this literal reads flowSerAds and keeps its ads as
        // loaded. Every other station uses flowStationAds with per-station rewriting.
        if (station.id == "001000") {
            val adsFlow = state.adsRepository.flowSerAds {
                emit(it)
            }
            // flowOn moves the repository flow's upstream work to Dispatchers.IO. The collector's
            // emit, and with it the state updates and callbacks, runs in the caller's coroutine
            // context.
            val ioFlow = adsFlow.flowOn(Dispatchers.IO)
            val collector = AdsCollector(state, onPrograms, onAds)
            ioFlow.collect(collector)
        } else {
            val adsFlow = state.adsRepository.flowStationAds {
                emit(it)
            }
            val ioFlow = adsFlow.flowOn(Dispatchers.IO)
            val collector = AdsListCollector(state, onPrograms, station, onAds)
            ioFlow.collect(collector)
        }
    }
}
