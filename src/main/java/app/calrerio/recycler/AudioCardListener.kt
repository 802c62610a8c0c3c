package app.calrerio.recycler

import com.nordetor.serdata.entities.audiocard.AudioCoverCardEntity

/**
 * Actions on the audio cards of the home cover ("audios of the day"): play a card within its
 * section (tag tells the tapped part: audio_day_image, audio_day_title, audio_day_play_button),
 * pause, add to or remove from the playlist, the options menu and the card's programme.
 */
interface AudioCardListener {
    fun onAudioCardClick(audioCard: AudioCoverCardEntity, index: Int, tag: String)
    fun onAudioCardPause(audioCard: AudioCoverCardEntity, index: Int)
    fun onAudioCardFavorite(audioCard: AudioCoverCardEntity, favorite: Boolean)
    fun onAudioCardMoreClick(audioCard: AudioCoverCardEntity)
    fun onAudioCardProgramClick(audioCard: AudioCoverCardEntity)
}
