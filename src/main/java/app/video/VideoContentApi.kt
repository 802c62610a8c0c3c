/*
 * Retrofit call that fetches video content from a caller-supplied full URL and returns the raw
 * Response.
 */
package app.video

import com.nordetor.ser.common.entities.VideoContentEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface VideoContentApi {
    @GET
    suspend fun fetchVideoContent(@Url url: String): Response<VideoContentEntity>
}
