package omnistudio

import com.nordetor.ser.common.entities.OmniStudioPodcastEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The app backend's entry for one OmniStudio-hosted podcast (the code names no endpoint for it:
 * this small interface sits beside the other backend APIs on the same Retrofit instance).
 */
interface OmniStudioApi {
    @GET("ser/omnistudio-podcasts/{id}")
    suspend fun fetchPodcast(@Path(value = "id") id: String): Response<OmniStudioPodcastEntity>
}
