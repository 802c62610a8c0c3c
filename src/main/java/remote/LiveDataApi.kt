package remote

import com.nordetor.serdata.entities.live.LiveDataEntity
import com.nordetor.serdata.entities.live.LiveSignalMountsEntity
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * A station's live data (its programme entries around a time) from the app's backend, base URL
 * "ser_retrofit". No endpoint for it is named in the app: this path is the one the stub server is
 * asked to serve.
 */
interface LiveDataApi {
    @GET("ser/live-data")
    suspend fun getLiveData(
        @Query("radioStationId") radioStationId: String,
        @Query("date") date: String?
    ): List<LiveDataEntity>

    /**
     * The live signal (direct URLs and mounts) of a station, or of one programme going out on the
     * alternative signal (programScheduleId).
     */
    @GET("ser/live-signal")
    suspend fun getLiveSignal(
        @Query("radioStationId") radioStationId: String?,
        @Query("programScheduleId") programScheduleId: String?
    ): LiveSignalMountsEntity
}
