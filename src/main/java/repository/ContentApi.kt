package repository

import com.nordetor.ser.common.entities.CardPaged
import com.nordetor.ser.common.entities.CoverPageEntity
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import com.nordetor.ser.presentation.entities.bulletin.BulletinEntity
import com.nordetor.serdata.entities.SerCoverEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The podcasts cover and the podcasts looked up by id, from the app's own API. Non-2xx replies come
 * back inside Response for the caller to map.
 */
interface ContentApi {

    @GET("ser/podcast-cover?deviceType=android")
    suspend fun fetchCover(): Response<CoverPageEntity>

    /**
     * Retrofit repeats the id parameter once for each id, in list order.
     */
    @GET("ser/podcasts?deviceType=android")
    suspend fun fetchPodcasts(
        @Query("id") ids: List<String>
    ): Response<List<PodcastEntity>>

    /**
     * One page of the program cards of an interest (the "see more" paging of a podcast section).
     */
    @GET("ser/interests/{interestId}/cards?deviceType=android")
    suspend fun fetchCardsByInterest(
        @Path("interestId") interestId: String,
        @Query("_page") page: Int
    ): Response<List<CardPaged>>

    /**
     * The home cover layout: which sections the cover shows and in which order. With a station id
     * the station's own cover; without one (null leaves the parameter out) the general cover.
     */
    @GET("ser/cover?deviceType=android")
    suspend fun fetchSerCover(
        @Query("radioStationId") radioStationId: String?
    ): Response<SerCoverEntity>

    /**
     * The program cards of a station; without one (null leaves the parameter out) the programs of
     * every station.
     */
    @GET("ser/programs?deviceType=android")
    suspend fun fetchPrograms(
        @Query("radioStationId") radioStationId: String?
    ): Response<List<ProgramEntity>>

    /** The daily news bulletins of a station, latest first. */
    @GET("ser/bulletins?deviceType=android")
    suspend fun fetchBulletins(
        @Query("radioStationId") radioStationId: String
    ): Response<List<BulletinEntity>>

    /** The podcasts and programmes of a station, as cards (the home cover's local podcasts). */
    @GET("ser/local-podcasts?deviceType=android")
    suspend fun fetchLocalPodcasts(
        @Query("radioStationId") radioStationId: String
    ): Response<List<CardPaged>>
}
