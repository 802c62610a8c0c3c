package app.calrerio.recycler

import com.nordetor.serdata.entities.audiocard.AudioCoverCardEntity

/** Actions on the audio cards of the home cover. */
interface AudioCardListener {
    fun onAudioCardPlay(audioCard: AudioCoverCardEntity)
    fun onAudioCardClick(audioCard: AudioCoverCardEntity, callToActionNum: Int, pageContent: String?)
    fun onAudioCardDetail(audioCard: AudioCoverCardEntity)
    fun onAudioCardPositionClick(audioCard: AudioCoverCardEntity, cardNumber: Int)
    fun onAudioCardFavorite(audioCard: AudioCoverCardEntity, isFavorite: Boolean)
}
