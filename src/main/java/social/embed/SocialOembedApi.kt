/*
 * Declares two Retrofit suspending GETs, to oembed_post and instagram_oembed, each sending the
 * link as the url query and returning the raw Response.
 */
package social.embed

import com.nordetor.ser.common.entities.NewsDetailSocialEntity

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Query

interface SocialOembedApi {
    @GET("oembed_post")
    suspend fun getOembedPost(@Query("url") url: String): Response<NewsDetailSocialEntity>

    @GET("instagram_oembed")
    suspend fun getInstagramOembed(@Query("url") url: String): Response<NewsDetailSocialEntity>
}
