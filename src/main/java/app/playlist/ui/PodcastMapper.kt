package app.playlist.ui

import app.player.extras.putDate
import app.player.extras.putUrlTfp
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoPodcastUrlEntity

/**
 * Builds the player's Podcast entity from the model's audio. The station name comes from the
 * model itself, not from audio.
 */
fun MyPlaylistAudioModel.toPodcast(): DorraVoItemEntity.Podcast {
    with(this.audio) {

        // sectId, id, idProgram, stationId, title, artist (presenter), album (programme),
        // coverUrl, duration, url, extras, uid, station name (the model's), then the normalized
        // programme, section and station names, interest id, cross-podcast id and account.
        val podcast = DorraVoItemEntity.Podcast(
            this@toPodcast.audio.sectionId,
            audioId,
            programId,
            stationId,
            audioName,
            presenterName,
            programName,
            this.audioImage,
            audioLength.toString(),
            DorraVoPodcastUrlEntity(this.audioUrl.audioUrl, localUrl, HashMap()),
            HashMap(),
            "",
            this@toPodcast.stationName,
            tagProgramName,
            tagSectionName,
            tagRadioStationName,
            interestId,
            "",
            ""
        )
        // Values not taken by the constructor go into the item's extras; the audio length is
        // kept there too, as the player reads "duration" and "size" back from the extras.
        podcast.putUrlTfp(audioUrl.tfpUrl)
        podcast.putDate(publicationDateStart)
        podcast.extras["duration"] = audioLength.toString()
        podcast.extras["size"] = audioSize
        return podcast
    }
}
