package datasource

import com.nordetor.ser.common.entities.MostListenedNewsEntity
import com.nordetor.ser.common.entities.NewsCoverEntity
import com.nordetor.ser.common.entities.NewsDetailResponseEntity
import com.nordetor.ser.common.entities.NewsDetailSocialEntity
import com.nordetor.ser.common.entities.NewsSectionEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import news.remote.NewsApi
import retrofit2.Response
import social.embed.OembedApi
import social.embed.SocialOembedApi

/**
 * Reads news from the news API as flows; the social posts of a news detail get their embed
 * markup from the oEmbed APIs (Instagram and Facebook posts from the social one, others from
 * oEmbed).
 */
class ApiDataSource(
    private val newsApi: NewsApi,
    private val socialOembedApi: SocialOembedApi,
    private val oembedApi: OembedApi,
) {

    /**
     * Emits the detail of one news item. A non-2xx reply or an empty body fails the flow, as a
     * transport failure does.
     */
    fun getNewsDetail(newsId: String): Flow<NewsDetailResponseEntity> = flow {
        val response = newsApi.getCoverNewsDetails(newsId)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException("News detail $newsId failed with HTTP ${response.code()}")
        }
        emit(body.copy(data = body.data.map { if (it.type == "social_type") it.copy(social = embed(it.url)) else it }))
    }

    /** A post that can't be embedded keeps no markup (its block shows an empty page). */
    private suspend fun embed(url: String): NewsDetailSocialEntity {
        val response = when {
            url.contains("instagram.com") -> socialOembedApi.getInstagramOembed(url)
            url.contains("facebook.com") -> socialOembedApi.getOembedPost(url)
            else -> oembedApi.getOembed(url)
        }
        return response.body()?.takeIf { response.isSuccessful } ?: NewsDetailSocialEntity()
    }

    /**
     * Emits the news sections. A non-2xx reply or an empty body fails the flow.
     */
    fun getSectionNews(): Flow<List<NewsSectionEntity>> = flow {
        val response = newsApi.getSectionNews()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException("News sections failed with HTTP ${response.code()}")
        }
        emit(body)
    }

    /** The national news cover. */
    fun getCoverNews(itemsPerPage: Int): Flow<List<NewsCoverEntity>> =
        bodyOf("Cover news") { newsApi.getCoverNews(itemsPerPage) }

    /** The news cover of one radio station. */
    fun getCoverNewsByRadioStation(radioStationId: String, itemsPerPage: Int): Flow<List<NewsCoverEntity>> =
        bodyOf("Cover news of $radioStationId") { newsApi.getCoverNewsByRadioStation(radioStationId, itemsPerPage) }

    /** The news cover of one section. */
    fun getCoverNewsBySection(sectionId: String, itemsPerPage: Int): Flow<List<NewsCoverEntity>> =
        bodyOf("Cover news of section $sectionId") { newsApi.getCoverNewsBySection(sectionId, itemsPerPage) }

    /** The most-listened news audios of one radio station. */
    fun getMostListenedNews(stationId: String): Flow<List<MostListenedNewsEntity>> =
        bodyOf("Most listened news of $stationId") { newsApi.getMostListenedNews(stationId) }

    /** A non-2xx reply or an empty body fails the flow, as a transport failure does. */
    private fun <T> bodyOf(what: String, call: suspend () -> Response<T>): Flow<T> = flow {
        val response = call()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException("$what failed with HTTP ${response.code()}")
        }
        emit(body)
    }
}
