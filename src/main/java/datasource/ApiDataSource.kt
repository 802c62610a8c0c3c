package datasource

import com.nordetor.ser.common.entities.NewsDetailResponseEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import news.remote.NewsApi

/**
 * Reads news from the news API as flows.
 */
class ApiDataSource(private val newsApi: NewsApi) {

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
        emit(body)
    }
}
