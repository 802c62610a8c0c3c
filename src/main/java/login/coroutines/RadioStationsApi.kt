package login.coroutines

import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app's own station list (served by the app's backend, base URL "ser_retrofit").
 */
interface RadioStationsApi {
    @GET("ser/radio-stations")
    suspend fun getRadioStations(): List<RadioStationEntity>

    @GET("ser/radio-stations/location")
    suspend fun getRadioStationsByLocation(
        @Query("lat") latitude: String,
        @Query("lon") longitude: String
    ): List<RadioStationEntity>
}
