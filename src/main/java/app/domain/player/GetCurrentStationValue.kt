/*
 * Emits the held station as a success result on the given collector. Each call emits it again.
 */
package app.domain.player

import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class GetCurrentStationValue(
    private val collector: FlowCollector<Result<RadioStationEntity>>,
    private val entity: RadioStationEntity
) {

    suspend operator fun invoke() {

        collector.emit(Result.SuccessState(entity))
    }
}
