/*
 * Gets the current radio station, from the remote repository when a user id exists and otherwise
 * from local storage.
 */
package app.domain.player

import app.news.ResultHandlerCollector
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

class GetCurrentRadioStationCoroutine(
    private val useCase: GetCurrentRadioStation,
    private val onError: (ErrorEntity) -> Unit,
    private val onSuccess: (RadioStationEntity) -> Unit
) {
    suspend operator fun invoke() {

        // Without a user id the locally stored station is used
        useCase.userIdRepository.getUserId().takeIf { !it.isBlank() }?.also {

            // Results and errors reach the callbacks through a ResultHandlerCollector that also
            // receives the use case.
            useCase.repository.getCurrentRadioStation(
                useCase.userIdRepository.getUserId()
            ).collect(
                ResultHandlerCollector(
                    useCase,
                    onError,
                    onSuccess,
                    1
                )
            )

        } ?: onSuccess(useCase.localRepository.getRadioStation())
    }
}
