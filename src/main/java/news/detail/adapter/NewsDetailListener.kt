package news.detail.adapter

import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.ser.common.entities.NewsDetailVideoEntity

/**
 * Told about taps inside a news detail: a related news row, its action button, its video, or a
 * plain link.
 */
interface NewsDetailListener {
    fun onNewsDetailClick(newsDetail: NewsDetailEntity)

    fun onNewsDetailActionClick(newsDetail: NewsDetailEntity)

    fun onVideoClick(video: NewsDetailVideoEntity)

    fun onUrlClick(url: String)
}
