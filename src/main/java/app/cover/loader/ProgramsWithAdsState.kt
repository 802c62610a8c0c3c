/*
 * Shared state for the program loaders: each collector writes one list and then calls insertAds,
 * so the merge is rebuilt whichever request answers last.
 */
package app.cover.loader

import ads2.AdsRepository
import app.base.ScopedViewModel
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.ProgramEntity
import repository.ContentRepository

class ProgramsWithAdsState(
    val miviRaRepository: ContentRepository,
    val adsRepository: AdsRepository
) : ScopedViewModel() {
    var programs = listOf<ProgramEntity>()
    var ads = listOf<AdvertismentEntity>()

    // Replaces earlier advertisement entries with one entry per ad at the ad's position
    fun insertAds() {
        // Both lists must be non-empty; otherwise programs stays unchanged.
        if (programs.isNotEmpty() && ads.isNotEmpty()) {
            val auxProgramsList = programs.toMutableList()
            auxProgramsList.removeAll { CoverLambda(0)(it) as Boolean }
            // Ads go in list order, so later positions count earlier inserted ads: with 4
            // programs, ads at 1 and 3 end at indices 1 and 3 of 6; a position past the size is
            // skipped.
            ads.forEach { ad ->
                if (ad.position <= auxProgramsList.size) {
                    val program = ProgramEntity(
                        type = "advertisement",
                        mediaUrlAndroid = ad.android,
                        mediaUrlSize = ad.size,
                        mediaUrlType = ad.type
                    )
                    auxProgramsList.add(ad.position, program)
                }
            }
            programs = auxProgramsList
        }
    }
}
