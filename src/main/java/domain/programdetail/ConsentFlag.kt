/*
 * Turns each Result that a section's audio flow emits into a callback. As a FlowCollector, it is
 * fed one value at a time by a flow's collect, and it keeps no state beyond the GetSectionDetail
 * and the two callbacks it was built with.
 */
package domain.programdetail

import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Collects a section's audios: an error goes to onError as it is; the audios (none when the
 * answer had no list) become the detail's audio entries and reach onSuccess through
 * GetSectionDetail.handleResponseAudio.
 */
class ConsentFlag(
    private val getSectionDetail: GetSectionDetail,
    private val onError: (ErrorEntity) -> Unit,
    private val onSuccess: (List<DetailDomainEntity>) -> Unit
) : FlowCollector<Result<List<AudioEntity>?>> {

    /**
     * Each emission is handled on its own, so a flow that emits two successes delivers two
     * separate lists.
     */
    override suspend fun emit(value: Result<List<AudioEntity>?>) {
        when (value) {
            is Result.ErrorState -> onError(value.error)
            is Result.SuccessState -> {
                // A null list becomes an empty one, so handleResponseAudio is still called. The
                // length is turned into text (90 becomes "90"), and publicationDateStart serves as
                // the publication date.
                val audios = value.data.orEmpty().map { audio ->
                    DetailDomainEntity.AudioDomainEntity(
                        tab = "audio",
                        audioId = audio.audioId,
                        programId = audio.programId,
                        stationId = audio.stationId,
                        audioName = audio.audioName,
                        audioImage = audio.audioImage,
                        audioLength = audio.audioLength.toString(),
                        audioPublicationDate = audio.publicationDateStart,
                        audioUrl = audio.audioUrl,
                        audioSize = audio.audioSize,
                        tagProgramName = audio.tagProgramName,
                        tagRadioStationName = audio.tagRadioStationName,
                        interestId = audio.interestId
                    )
                }
                // Both callbacks are handed on, so handleResponseAudio decides which one receives
                // the mapped list.
                getSectionDetail.handleResponseAudio(onError, onSuccess, audios)
            }
        }
    }
}
