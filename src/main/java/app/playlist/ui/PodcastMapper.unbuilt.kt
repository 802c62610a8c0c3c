// PodcastMapper as the first commit wrote it: it builds its item with the named arguments and setters of another version's Podcast (com.nordetor.serdata.entities.player and app.player.items, which exist nowhere); the build's PodcastMapper passes the same values to the written DorraVoItemEntity.Podcast. Kept verbatim, out of the build (pom: **/*.unbuilt.kt).

package app.playlist.ui

import app.player.items.setAudioLength
import app.player.items.setAudioSize
import app.player.items.setPublicationDate
import app.player.items.setTfpUrl
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel
import com.nordetor.serdata.entities.player.DorraVoItemEntity
import com.nordetor.serdata.entities.player.DorraVoPodcastUrlEntity

/**
 * Builds the player's Podcast entity from the model's audio. The thematic section and station
 * names come from the model itself, not from audio.
 */
fun MyPlaylistAudioModel.toPodcast(): DorraVoItemEntity.Podcast {
    with(this.audio) {

        val podcast = DorraVoItemEntity.Podcast(
            sectionId = this@toPodcast.audio.sectionId,
            audioId = audioId,
            programId = programId,
            stationId = stationId,
            audioName = audioName,
            presenterName = presenterName,
            audioImage = this.audioImage,
            audioLength = audioLength.toString(),
            url = DorraVoPodcastUrlEntity(
                audioUrl = this.audioUrl.audioUrl,
                localUrl = localUrl
            ),
            tagProgramName = tagProgramName,
            tagSectionName = tagSectionName,
            tagRadioStationName = tagRadioStationName,
            audioThematicTagInterestId = interestId,
            audioThematicTagsSectionName = this@toPodcast.sectionName,
            audioThematicTagsStationName = this@toPodcast.stationName
        )
        // Values not taken by the constructor are set afterwards; audio length is passed both as a
        // string above and raw here.
        podcast.setTfpUrl(audioUrl.tfpUrl)
        podcast.setPublicationDate(publicationDateStart)
        podcast.setAudioLength(audioLength)
        podcast.setAudioSize(audioSize)
        return podcast
    }
}
