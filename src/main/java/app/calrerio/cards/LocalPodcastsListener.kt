package app.calrerio.cards

import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/** Actions on the local podcasts section: paging, follow, open a programme, the favourite station. */
interface LocalPodcastsListener {
    fun onLocalPodcastsPageLoaded(cardPaged: CardPaged?)
    fun onLocalPodcastFollowClick(programId: String?, programTitle: String?, pageContent: String?)
    fun onLocalPodcastClick(programId: String, programName: String, pageContent: String?)
    fun onLocalProgramClick(programId: String, programName: String, origin: String)
    fun onFavoriteStationClick(favoriteStation: RadioStationEntity)
}
