package app.domain.player

import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlinx.coroutines.flow.FlowCollector
import java.util.ArrayList
import java.util.Locale

class SearchStationsCoroutine(
    private val stations: List<RadioStationEntity>,
    private val filter: FilterAllStationList,
    private val query: String,
) {
    suspend operator fun invoke(collector: FlowCollector<List<RadioStationEntity>>) {

        // Exactly one list is emitted, even when nothing matches; matches keep the order of
        // stations.
        collector.emit(ArrayList<RadioStationEntity>().apply {
            // Name and query are lowercased with the default locale and stripped of accents first,
            // so "Cádiz" is matched as "cadiz".
            stations.forEach { station ->
                filter.stripAccents(station.name.lowercase(Locale.getDefault())).let { name ->
                    name.contains(
                        filter.stripAccents(query.lowercase(Locale.getDefault())),
                        false
                    )
                }.takeIf { it }?.let { add(station) }
            }
        })
    }
}
