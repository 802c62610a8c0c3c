/*
 * Retrofit endpoints for cross podcasts: one fetched by the id in the path, and the list under a
 * parent passed as the parentId query. Both return Response, so HTTP errors arrive as values.
 */
package app.podcast

import com.nordetor.ser.common.entities.programDetail.CrossPodcastEntity
import com.nordetor.ser.common.entities.programDetail.CrossPodcastParametersEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CrossPodcastApi {

    @GET("cross/cross-podcasts/{id}")
    suspend fun fetchCrossPodcast(
        @Path(value = "id") id: String
    ): Response<CrossPodcastEntity>

    @GET("cross/cross-podcasts")
    suspend fun fetchCrossPodcasts(
        @Query("parentId") parentId: String
    ): Response<List<CrossPodcastParametersEntity>>
}
