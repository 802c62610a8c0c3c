package podcast.domain

import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.serdata.entities.ErrorEntity
import domain.programdetail.GetProgramDetail
import kotlinx.coroutines.flow.FlowCollector
import result.Result

/**
 * Collects a program's complete hours: an error goes to onError as it is; the audios become one
 * CompleteHoursDomainEntity (audio entries of tab "completeHours") that reaches onSuccess through
 * GetProgramDetail.handleResponseCompleteHours.
 */
class CompleteHoursSourceCollector(
    private val getProgramDetail: GetProgramDetail,
    private val onError: (ErrorEntity) -> Unit,
    private val onSuccess: (List<DetailDomainEntity>) -> Unit
) : FlowCollector<Result<List<AudioEntity>?>> {

    override suspend fun emit(value: Result<List<AudioEntity>?>) {
        when (value) {
            is Result.ErrorState -> onError(value.error)
            is Result.SuccessState -> {
                val audios = value.data.orEmpty().map { it.toDetailAudio("completeHours") }
                getProgramDetail.handleResponseCompleteHours(
                    onError,
                    onSuccess,
                    listOf(DetailDomainEntity.CompleteHoursDomainEntity(audios))
                )
            }
        }
    }
}

/** One audio of a program or podcast as an audio entry of the detail's tab [tab]. */
fun AudioEntity.toDetailAudio(tab: String): DetailDomainEntity.AudioDomainEntity =
    DetailDomainEntity.AudioDomainEntity(
        tab = tab,
        audioId = audioId,
        programId = programId,
        stationId = stationId,
        audioName = audioName,
        audioImage = audioImage,
        audioLength = audioLength.toString(),
        audioPublicationDate = publicationDateStart,
        audioUrl = audioUrl,
        audioSize = audioSize,
        tagProgramName = tagProgramName,
        tagRadioStationName = tagRadioStationName,
        interestId = interestId
    )
