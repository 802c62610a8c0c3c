package remote

import com.nordetor.serdata.entities.live.LiveDataEntity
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
}
