package social.embed

import com.nordetor.ser.common.entities.NewsDetailSocialEntity

import gj.v

import ij.f_2
import ij.t_2

/**
 * The post link is passed as the "url" query parameter.
 */
interface OembedApi {
    @f_2("oembed")
    suspend fun getOembed(@t_2("url") url: String): v<NewsDetailSocialEntity>
}
