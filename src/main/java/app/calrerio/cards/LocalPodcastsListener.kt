package app.calrerio.cards

import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/**
 * Actions on the local podcasts section: paging, follow, open a podcast or a programme (origin
 * tells the tapped part: title or image), a card's options button and the favourite station.
 */
interface LocalPodcastsListener {
    fun onLocalPodcastsPageLoaded(cardPaged: CardPaged?) {}
    fun onLocalPodcastFollowClick(programId: String?, programTitle: String?, pageContent: String?) {}
    fun onLocalPodcastClick(programId: String, programName: String, origin: String?)
    fun onLocalProgramClick(programId: String, programName: String, origin: String)
    fun onLocalPodcastMoreClick(paged: CardPaged)
    fun onFavoriteStationClick(favoriteStation: RadioStationEntity)

    // The rows' names for the same actions: a programme card, a card's options button.
    fun onProgramClick(programId: String, programName: String, origin: String) = onLocalProgramClick(programId, programName, origin)
    fun onLocalPodcastClicked(paged: CardPaged) = onLocalPodcastMoreClick(paged)
}
