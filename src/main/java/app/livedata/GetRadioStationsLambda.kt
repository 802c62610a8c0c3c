/*
 * Collects the radio-station flow of the use case's repository into an ErrorOrSuccessCollector
 * built with the request, the optional listener and 1.
 */
package app.livedata

import app.callbacks2.UiEventLambda
import app.callbacks2.UiEventLambdaAlt
import domain.programdetail.ErrorOrSuccessCollector

class GetRadioStationsLambda(
    private val useCase: GetRadioStationsUseCase,
    private val request: UiEventLambda,
    private val listener: UiEventLambdaAlt?,
) {

    suspend operator fun invoke() {
        useCase.repository.getRadioStations()
            .collect(ErrorOrSuccessCollector(request, listener, 1))
    }
}
