package live.flow

import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.item.DorraVoPodcastUrlEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity

/**
 * Turns the audios of a detail screen into the player's queue items (podcast items carrying the
 * program's title as album and its image where an audio has none).
 */
class EventMapper {

    fun toPlaylist(
        programTitle: String,
        programImage: String,
        audios: List<DetailDomainEntity.AudioDomainEntity>
    ): List<DorraVoItemEntity> = audios.map { audio ->
        DorraVoItemEntity.Podcast(
            "", audio.audioId, audio.programId, audio.stationId, audio.audioName, audio.tagProgramName,
            programTitle, audio.audioImage.ifEmpty { programImage }, audio.audioLength ?: "",
            DorraVoPodcastUrlEntity(audio.audioUrl?.audioUrl ?: "", "", HashMap()), HashMap(), "",
            audio.tagRadioStationName, "", "", "", audio.interestId, "", ""
        )
    }
}
