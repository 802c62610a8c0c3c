package app.cover.loader

import ads2.AdsRepository
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import result.Result

/*
 * The loads of the programs list (MiviRaProgramListViewModel calls its two states as functions).
 * Programs come from the content API and the list's ads from settings/ads; both run in the state's
 * scope, and whichever arrives last merges the ads into the programs and hands the list on. The
 * first ad is also handed on as the screen's sticky ad. Ad errors are ignored.
 */

/**
 * One station's programs, with the station's list ads ("[EMISORA]" in an ad unit becomes the
 * station's normalized name).
 */
operator fun MiviRaState2.invoke(
    station: RadioStationEntity,
    onError: (ErrorEntity) -> Unit,
    onPrograms: (List<ProgramEntity>) -> Unit,
    onAd: (AdvertismentEntity) -> Unit
) {
    val state = this
    launchWithContext {
        miviRaRepository.getPrograms(station.id).flowOn(Dispatchers.IO).collect { result ->
            when (result) {
                is Result.ErrorState -> onError(result.error)
                is Result.SuccessState -> {
                    // Appended, as the other program loaders do; the merge runs over the whole list.
                    state.programs = (state.programs as Collection<*>) + result.data
                    MiviRaState2.mergeAdsIntoPrograms(state)
                    onPrograms(state.programs as List<ProgramEntity>)
                }
            }
        }
    }
    launchWithContext {
        observeListAds(adsRepository, "program_list").collect { ads ->
            if (ads.isNullOrEmpty()) return@collect
            state.ads = ads.map { it.copy(android = it.android.replace("[EMISORA]", station.normalizedName)) }
            onAd(state.ads[0])
            MiviRaState2.mergeAdsIntoPrograms(state)
            if ((state.programs as Collection<*>).isNotEmpty()) onPrograms(state.programs as List<ProgramEntity>)
        }
    }
}

/** Every station's programs, with the all-programs list ads. */
operator fun ProgramsWithAdsState.invoke(
    onError: (ErrorEntity) -> Unit,
    onPrograms: (List<ProgramEntity>) -> Unit,
    onAd: (AdvertismentEntity) -> Unit
) {
    val state = this
    launchWithContext {
        miviRaRepository.getPrograms(null).flowOn(Dispatchers.IO).collect { result ->
            when (result) {
                is Result.ErrorState -> onError(result.error)
                is Result.SuccessState -> {
                    state.programs = state.programs + result.data
                    state.insertAds()
                    onPrograms(state.programs)
                }
            }
        }
    }
    launchWithContext {
        observeListAds(adsRepository, "all_program_list").collect { ads ->
            if (ads.isNullOrEmpty()) return@collect
            state.ads = ads
            onAd(ads[0])
            state.insertAds()
            if (state.programs.isNotEmpty()) onPrograms(state.programs)
        }
    }
}

/** The ad slots stored under settings/ads/[node]; null when the node is missing or unreadable. */
private fun observeListAds(adsRepository: AdsRepository, node: String): Flow<List<AdvertismentEntity>?> =
    callbackFlow {
        val reference = adsRepository.firebaseDatabase.getReference("settings/ads/$node")
        val listener = reference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (!isClosedForSend) trySend(snapshot.getValue(AdsListType()))
            }

            override fun onCancelled(databaseError: DatabaseError) {
                if (!isClosedForSend) trySend(null)
            }
        })
        awaitClose { reference.removeEventListener(listener) }
    }

private class AdsListType : GenericTypeIndicator<List<AdvertismentEntity>>()
