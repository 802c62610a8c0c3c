/*
 * Turns a tells-you carousel content into view model state. A content whose id is already held is
 * ignored; otherwise each card gets a cross-podcast lookup and a playlist flag, the cards with an
 * id are stored, playing flags are set from the current player state, and the full list is posted.
 * The loadTellsYou extension feeds it from the tag endpoint, using the tag as the content id.
 */
package app.calrerio

import androidx.lifecycle.viewModelScope
import app.audio.api.AudioTagApi
import com.nordetor.ser.presentation.entities.CoverAudioCardVO
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.audiocard.AudioCoverCardEntity
import kotlinx.coroutines.launch
import org.koin.core.component.get
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioState
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerModel
import app.callbacks2.SwitchingFunctionAdapter
import app.callbacks2.UiEventLambdaAlt
import app.presentation.adapters.DispatchFunction

class SerTellsYouLoader(private val receiver: CalreRioViewModel) : (CalreRioRecyclerModel.SerTellsYou.Content) -> Unit {

    override fun invoke(p1: CalreRioRecyclerModel.SerTellsYou.Content) {

        with(receiver) {

            // Deduplication is by content id, so a second call with the same id, for example a
            // repeated load of the same tag, changes nothing.
            if (serTellsYouContents.map {
                    it.id
                }.contains(p1.id).not()) {

                p1.items.forEach { coverAudioCardEntity ->
                    if (coverAudioCardEntity.card.programPodcastId.isNotEmpty()) {
                        // Only the first entry of programPodcastId is used, and a lookup starts
                        // for every card that has at least one entry.
                        getCrossPodcastUseCase(
                            coverAudioCardEntity.card.programPodcastId[0].toInt().toString(),
                            UiEventLambdaAlt(receiver, 7),
                            DispatchFunction(3, receiver, SwitchingFunctionAdapter(receiver, 11))
                        )
                    }
                    // Playlist flags come from the id list set by CalreRioPlayerPositionHandler in
                    // its non-zero mode; they are set on p1's cards before filtering, and the
                    // filtered list keeps those same card objects.
                    if (emptyStringList.contains(coverAudioCardEntity.card.cardId)) {
                        coverAudioCardEntity.card.isInPlaylist = true
                    }
                }

                // Cards with an empty cardId are left out of the stored content, although the
                // lookups and flags above still ran for them.
                serTellsYouContents.add(
                    CalreRioRecyclerModel.SerTellsYou.Content(
                        p1.items.filterTo(ArrayList()) {
                            it.card.cardId.isNotEmpty()
                        },
                        p1.id
                    )
                )

                // Mark the card that is currently loaded in the player as playing.
                playerStateLiveData.value?.entity?.playerItem?.itemId?.let {
                    // Every stored content is scanned, not just the new one, and in each only the
                    // first card whose id matches the player item is flagged.
                    serTellsYouContents.forEach { cardAudioContent ->
                        cardAudioContent.items.find { coverAudioCardEntity ->
                            coverAudioCardEntity.card.cardId == it
                        }?.card?.isPlaying = true
                    }
                }

                // Runs only when both the player state and its entity are non-null.
                playerStateLiveData.value?.apply {
                    entity?.let {
                        updateSerTellsYouItems(it)
                    }
                }
                // The whole accumulated list is posted, not only the content added on this call.
                serTellsYouContentLiveData.postValue(CalreRioState.SerTellsYouContent(serTellsYouContents))
            }
        }

    }

}

/**
 * Loads an "audios-by-tag" block of the cover: the audio of its tag (AudioTagApi) as the cards of a
 * tells-you carousel, handed to SerTellsYouLoader under the block's id. A failed read is the
 * cover's failure.
 */
fun CalreRioViewModel.loadTellsYou(tag: String) = viewModelScope.launch {
    // A non-success response or any thrown exception reports ErrorEntity.Unknown and ends the
    // coroutine before the loader runs.
    val audios = try {
        get<AudioTagApi>().fetchAudioByTag(tag).let {
            // A successful response with a null body becomes an empty list, which still creates a
            // content with no cards.
            if (it.isSuccessful) it.body().orEmpty() else return@launch failure(ErrorEntity.Unknown)
        }
    } catch (e: Exception) {
        return@launch failure(ErrorEntity.Unknown)
    }
    // Each audio entity is mapped field by field into a cover card; the tag is passed as the
    // content id.
    SerTellsYouLoader(this@loadTellsYou)(CalreRioRecyclerModel.SerTellsYou.Content(audios.map {
        CoverAudioCardVO(AudioCoverCardEntity(it.audioId, it.audioName, presenter = it.presenterName, image = it.audioImage,
            programId = it.programId, programName = it.programName, sectionId = it.sectionId, stationId = it.stationId,
            publicationDateStart = it.publicationDateStart, audioLength = it.audioLength, audioUrl = it.audioUrl,
            tagProgramName = it.tagProgramName, tagSectionName = it.tagSectionName, tagRadioStationName = it.tagRadioStationName))
    }, tag))
}
