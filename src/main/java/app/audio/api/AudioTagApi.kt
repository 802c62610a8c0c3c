/*
 * Retrofit endpoint that looks up audio items by tag, asking for the first page with one item per
 * page.
 */
package app.audio.api

import com.nordetor.ser.common.entities.AudioEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AudioTagApi {

    @GET("ser/audio-items?deviceType=android&_page=1&itemsPerPage=1")
    suspend fun fetchAudioByTag(@Query("audioTag") audioTag: String): Response<List<AudioEntity>>
}
