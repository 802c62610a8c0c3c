/*
 * Retrofit endpoints for a podcast's detail, its audios and paged podcast cards, each suspending
 * and returning a Response the caller checks for success. Fixed query values written into a path,
 * such as deviceType, are sent together with those Retrofit appends from the @Query parameters.
 */
package app.podcast

import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.programDetail.PodcastDetailEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PodcastApi {

    @GET("ser/podcast-details/{id}?deviceType=android")
    suspend fun fetchPodcastDetail(
        @Path(value = "id") id: String
    ): Response<PodcastDetailEntity>

    @GET("ser/podcast/{podcastId}/audios?")
    suspend fun fetchPodcastAudios(
        @Path(value = "podcastId") id: String,
        @Query("fromPublicationDateStart") fromPublicationDateStart: String,
        @Query("toPublicationDateStart") toPublicationDateStart: String,
        @Query("_page") _page: Int,
        @Query("itemsPerPage") itemsPerPage: Int,
        @Query("audioId:not") audioIdNot: String
    ): Response<List<AudioEntity>>

    @GET("ser/podcast-details?deviceType=android&radioStationId=001000")
    suspend fun fetchPodcastCards(
        @Query("interest") interest: String,
        @Query("_page") page: Int
    ): Response<List<CardPaged>>

}
