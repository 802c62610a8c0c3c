/*
 * Retrofit interface whose suspend functions each GET one page of search results filtered by text
 * and product id. They return the raw Response so callers can check the status before mapping the
 * body.
 */
package app.search2

import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.SearchProgramEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService {
    /**
     * SearchRepository calls this endpoint for the programs search.
     */
    @GET("ser/programs-info/find?")
    suspend fun searchProgram(
        @Query("searchText") searchText: String,
        @Query("_page") _page: Int,
        @Query("itemsPerPage") itemsPerPage: Int,
        @Query("productId") productId: String
    ): Response<List<SearchProgramEntity>>

    /** The episodes tab's search: one page of the episodes that match the searched text. */
    @GET("ser/audio-items/find?")
    suspend fun searchAudios(
        @Query("searchText") searchText: String,
        @Query("_page") _page: Int,
        @Query("itemsPerPage") itemsPerPage: Int,
        @Query("productId") productId: String
    ): Response<List<AudioEntity>>
}
