/*
 * Runs a case- and accent-insensitive station search and passes the matching list to a callback.
 * invoke builds a flow whose block lets SearchStationsCoroutine emit its result, then collects
 * that flow into a collector that forwards each list.
 */
package app.domain.player

import app.callbacks4.ReceiverFunction
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class FilterAllStationsInvoke(
    private val filter: FilterAllStationList,
    private val query: String,
    private val stations: List<RadioStationEntity>,
    private val callback: ReceiverFunction
) {
    /**
     * Adapts the callback to a FlowCollector so the flow can be collected straight into it.
     */
    private class FilteredStationsCollector(
        val callback: ReceiverFunction
    ) : FlowCollector<List<RadioStationEntity>> {

        override suspend fun emit(value: List<RadioStationEntity>) {

            callback(value)
        }
    }

    suspend operator fun invoke() {

        // flowOn moves only the search onto Dispatchers.Default; the callback still runs in the context of the
        // caller collecting the flow.
        flow<List<RadioStationEntity>> {

            // The flow's own collector is passed in, so the search emits its result directly into
            // this flow.
            SearchStationsCoroutine(stations, filter, query)(this)

        }.flowOn(Dispatchers.Default).collect(FilteredStationsCollector(callback = callback))
    }
}
