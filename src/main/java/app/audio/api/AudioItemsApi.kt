/*
 * Retrofit endpoint that reads the audio items for one audio id and product id, with the device
 * type fixed in the path.
 */
package app.audio.api

import com.nordetor.ser.common.entities.AudioEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AudioItemsApi {

    @GET("ser/audio-items?&deviceType=android")
    suspend fun fetchAudioItems(
        @Query("audioId") id: String,
        @Query("productId") productId: String
    ): Response<List<AudioEntity>>

}
