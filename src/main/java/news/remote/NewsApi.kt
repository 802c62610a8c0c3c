/*
 * Declares Retrofit suspend endpoints for cover news, section news, news details and most-listened
 * audio items. Every path carries productId=1 in its literal query, and @Query parameters are
 * appended after it. Each call returns Response, so HTTP error codes come back as a value to check
 * instead of being thrown.
 */
package news.remote

import com.nordetor.ser.common.entities.MostListenedNewsEntity
import com.nordetor.ser.common.entities.NewsCoverEntity
import com.nordetor.ser.common.entities.NewsDetailResponseEntity
import com.nordetor.ser.common.entities.NewsSectionEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NewsApi{

    @GET("ser/cover-news?productId=1")
    suspend fun getCoverNewsByRadioStation(
        @Query("radioStationId") radioStationId: String,
        @Query("itemsPerPage") itemsPerPage: Int,
    ): Response<List<NewsCoverEntity>>


    @GET("ser/cover-news?productId=1")
    suspend fun getCoverNews(
        @Query("itemsPerPage") itemsPerPage: Int
    ): Response<List<NewsCoverEntity>>


    @GET("ser/cover-news/section?productId=1")
    suspend fun getCoverNewsBySection(
        @Query("sectionId") sectionId: String,
        @Query("itemsPerPage") itemsPerPage: Int
    ): Response<List<NewsCoverEntity>>

    @GET("ser/section-news?productId=1")
    suspend fun getSectionNews(): Response<List<NewsSectionEntity>>


    @GET("ser/cover-news-details?productId=1")
    suspend fun getCoverNewsDetails(
        @Query("id") id: String
    ): Response<NewsDetailResponseEntity>

    /**
     * The Kotlin parameter stationId is sent under the query name radioStationId.
     */
    @GET("ser/audio-items/most-listened?productId=1")
    suspend fun getMostListenedNews(
        @Query("radioStationId") stationId: String
    ): Response<List<MostListenedNewsEntity>>

}
