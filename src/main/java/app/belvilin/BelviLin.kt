/*
 * Declares a Retrofit service of suspend GET calls for programme and section details and for their
 * paged audio, podcast and video lists. Each call returns a retrofit2 Response around entity
 * types, so callers must check success and read the body themselves. Detail lookups go either by
 * an id path segment or by a normalizedName query. The list calls share a publication-date window
 * plus _page and itemsPerPage paging. The device type is sent either as literal query text in the
 * URL template or as a query parameter with a default value.
 */
package app.belvilin

import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import com.nordetor.ser.common.entities.programDetail.ProgramDetailEntity
import com.nordetor.ser.common.entities.programDetail.SectionDetailEntity
import com.nordetor.ser.common.entities.programDetail.VideoEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BelviLin {
    companion object {
        /**
         * A const val is needed so it can be interpolated into annotation strings; it is inserted
         * as raw query text, not through Retrofit's parameter handling.
         */
        private const val DEVICE_TYPE = "deviceType=android"
    }

    @GET("ser/program-details/{id}?$DEVICE_TYPE")
    suspend fun getProgramDetail(
        @Path("id") id: String
    ): Response<ProgramDetailEntity>

    /**
     * Unlike getProgramDetail, deviceType here is a real query parameter defaulting to "android",
     * so the request matches the constant-based form unless a caller passes another value.
     */
    @GET("ser/program-details?")
    suspend fun getProgramDetailByName(
        @Query("normalizedName") normalizedName: String,
        @Query("deviceType") deviceType: String = "android"
    ): Response<ProgramDetailEntity>

    /**
     * The program and podcast audio lists need an extra audioIdNot string sent under the key
     * "audioId:not", which the video, podcast and section-audio lists do not take.
     */
    @GET("ser/program-details/{programId}/audios?")
    suspend fun getProgramAudios(
        @Path("programId") id: String,
        @Query("fromPublicationDateStart") fromPublicationDateStart: String,
        @Query("toPublicationDateStart") toPublicationDateStart: String,
        @Query("_page") _page: Int,
        @Query("itemsPerPage") itemsPerPage: Int,
        @Query("audioId:not") audioIdNot: String
    ): Response<List<AudioEntity>>

    @GET("ser/program-details/{programId}/podcasts?")
    suspend fun getProgramPodcasts(
        @Path("programId") id: String,
        @Query("fromPublicationDateStart") fromPublicationDateStart: String,
        @Query("toPublicationDateStart") toPublicationDateStart: String,
        @Query("_page") _page: Int,
        @Query("itemsPerPage") itemsPerPage: Int,
    ): Response<List<PodcastEntity>>

    /**
     * The id here is a podcast id under the "ser/podcast" path, not a programme id, although the
     * parameters otherwise match getProgramAudios.
     */
    @GET("ser/podcast/{podcastId}/audios?")
    suspend fun getPodcastAudios(
            @Path("podcastId") id: String,
            @Query("fromPublicationDateStart") fromPublicationDateStart: String,
            @Query("toPublicationDateStart") toPublicationDateStart: String,
            @Query("_page") _page: Int,
            @Query("itemsPerPage") itemsPerPage: Int,
            @Query("audioId:not") audioIdNot: String
    ): Response<List<AudioEntity>>


    @GET("ser/program-details/{programId}/videos?")
    suspend fun getProgramVideos(
        @Path("programId") id: String,
        @Query("fromPublicationDateStart") fromPublicationDateStart: String,
        @Query("toPublicationDateStart") toPublicationDateStart: String,
        @Query("_page") _page: Int,
        @Query("itemsPerPage") itemsPerPage: Int,
    ): Response<List<VideoEntity>>

    /**
     * The section detail calls put the device type into the template through the constant, so no
     * caller can change it.
     */
    @GET("ser/section-details/{id}?$DEVICE_TYPE")
    suspend fun getSectionDetail(
            @Path("id") id: String
    ): Response<SectionDetailEntity>

    @GET("ser/section-details?$DEVICE_TYPE")
    suspend fun getSectionDetailByName(
        @Query("normalizedName") normalizedName: String
    ): Response<SectionDetailEntity>

    /**
     * The section list calls send no device type at all, unlike the detail calls.
     */
    @GET("ser/section-details/{sectionId}/videos?")
    suspend fun getSectionVideos(
            @Path("sectionId") id: String,
            @Query("fromPublicationDateStart") fromPublicationDateStart: String,
            @Query("toPublicationDateStart") toPublicationDateStart: String,
            @Query("_page") _page: Int,
            @Query("itemsPerPage") itemsPerPage: Int,
    ): Response<List<VideoEntity>>

    @GET("ser/section-details/{sectionId}/audios?")
    suspend fun getSectionAudios(
            @Path("sectionId") id: String,
            @Query("fromPublicationDateStart") fromPublicationDateStart: String,
            @Query("toPublicationDateStart") toPublicationDateStart: String,
            @Query("_page") _page: Int,
            @Query("itemsPerPage") itemsPerPage: Int
    ): Response<List<AudioEntity>>

}
