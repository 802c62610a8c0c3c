package itemclick

import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioFragment
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

/**
 * A headline of a station news row was tapped: the station, the news id and its title. kind 1: the
 * cover (target) opens that news.
 */
class ItemClickCallback(private val target: Any, private val kind: Int) : (RadioStationEntity, String, String) -> Any? {
    override fun invoke(station: RadioStationEntity, newsId: String, title: String): Any? {
        when (kind) {
            1 -> (target as CalreRioFragment).onNewsClick(newsId, title)
        }
        return Unit
    }
}
