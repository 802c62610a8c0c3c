/*
 * Declares a Retrofit suspending GET to oembed that sends the link as the url query and returns
 * the raw Response.
 */
package social.embed

import com.nordetor.ser.common.entities.NewsDetailSocialEntity

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Query

interface OembedApi {
    @GET("oembed")
    suspend fun getOembed(@Query("url") url: String): Response<NewsDetailSocialEntity>
}
