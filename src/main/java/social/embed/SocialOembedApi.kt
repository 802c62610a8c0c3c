package social.embed

import com.nordetor.ser.common.entities.NewsDetailSocialEntity

import gj.v

import ij.f_2
import ij.t_2

/**
 * Both endpoints pass the post link as the "url" query parameter.
 */
interface SocialOembedApi {
    @f_2("oembed_post")
    suspend fun getOembedPost(@t_2("url") url: String): v<NewsDetailSocialEntity>

    @f_2("instagram_oembed")
    suspend fun getInstagramOembed(@t_2("url") url: String): v<NewsDetailSocialEntity>
}
