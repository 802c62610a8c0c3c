package livedata

import com.nordetor.serdata.entities.live.LiveDataEntity

/**
 * The id of the stream item that plays a live entry: the station id, with "1" appended for an
 * alternative emission, as the stream items are built from these entries.
 */
object LiveDataIds {
    @JvmStatic
    fun id(entity: LiveDataEntity): String =
        if (entity.emissionType.equals("alternativa", ignoreCase = true)) "${entity.radioStationId}1" else entity.radioStationId
}
