/*
 * Loads the ads for the program list from the ads repository, shaped like getAllPrograms, and
 * feeds each result to an AdsCollector sharing the same state, so ads and programs merge in either
 * arrival order.
 */
package app.cover.loader

import app.network.NetworkStatusLambda
import app.callbacks2.MultiLambda
import ads2.ObserveAllProgramListAdsCoroutine
import ads2.AllProgramListAdsErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun getAllProgramsAds(
    state: ProgramsWithAdsState,
    onSuccess: NetworkStatusLambda,
    onAdvertisement: MultiLambda
) {
    fi.h(
        fi.e_2.a(ObserveAllProgramListAdsCoroutine(CountdownAction(0), state.adsRepository, null)),
        AllProgramListAdsErrorHandler(3, null)
    ).flowOn(Dispatchers.IO)
        .collect(AdsCollector(state, onSuccess, onAdvertisement))
}
