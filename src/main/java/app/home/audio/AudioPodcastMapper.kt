/*
 * Converts an AudioModel's wrapped audio into a DorraVoItemEntity.Podcast, filling the remaining
 * constructor slots with empty strings or new empty maps, then attaches four more values through
 * PodcastMetadata.
 */
package app.home.audio

import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoPodcastUrlEntity
import podcast.PodcastMetadata

fun AudioModel.toPodcast(): DorraVoItemEntity.Podcast {
    val a = audio
    // The URL entity pairs the remote audioUrl with localUrl, and audioLength goes in here as text
    // while its numeric value is set again below.
    return DorraVoItemEntity.Podcast(a.sectionId, a.audioId, a.programId, a.stationId, a.audioName, a.presenterName, "", a.audioImage, a.audioLength.toString(), DorraVoPodcastUrlEntity(a.audioUrl.audioUrl, a.localUrl, HashMap()), HashMap(), "", "", a.tagProgramName, a.tagSectionName, a.tagRadioStationName, a.interestId, "", "").apply {
        // Runs inside apply, so each setter receives the freshly built podcast, which is then
        // returned.
        PodcastMetadata.setTfpUrl(this, a.audioUrl.tfpUrl); PodcastMetadata.setPublicationDate(this, a.publicationDateStart); PodcastMetadata.setAudioLength(this, a.audioLength); PodcastMetadata.setAudioSize(this, a.audioSize)
    }
}
