/*
 * Shared holder for a content repository, an ads repository and a station's programs and ads,
 * which the loaders fill in and the companion merge combines.
 */
package app.cover.loader

import ads2.AdsRepository
import app.base.ScopedViewModel
import repository.ContentRepository
import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.ProgramEntity

class MiviRaState2(miviRaRepository: ContentRepository, adsRepository: AdsRepository) : ScopedViewModel() {
    val miviRaRepository: ContentRepository
    val adsRepository: AdsRepository
    /**
     * This starts as an empty list. The loaders and the merge cast it to Collection, so it has to
     * stay one.
     */
    var programs: Any
    var ads: List<AdvertismentEntity>
    init {
        this.miviRaRepository = miviRaRepository
        this.adsRepository = adsRepository
        programs = listOf<Any>()
        val ep = emptyList<AdvertismentEntity>()
        ads = ep
    }

    companion object {
        fun mergeAdsIntoPrograms(state: MiviRaState2) {
            if ((state.programs as Collection<*>).isNotEmpty() && state.ads.isNotEmpty()) {
                val programs = state.programs as Collection<ProgramEntity>
                val mutable = programs.toMutableList()
                // Programs are ordered by position first, so an ad's position indexes the sorted
                // list.
                mutable.sortBy {
                    it.position
                }
                for (ad2 in state.ads) {
                    // Ads are inserted in stored order, and each insert grows the size that later
                    // ads are checked against. With 3 programs, position 3 appends at the end and
                    // position 4 is skipped.
                    if (ad2.position <= mutable.size) {
                        val ads = ProgramEntity(type = "advertisement", url = ad2.android, publisher = ad2.type, size = ad2.size, pbskey = ad2.pbskey)
                        mutable.add(ad2.position, ads)
                    }
                }
                state.programs = mutable
            }
        }
    }
}
