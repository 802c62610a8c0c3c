package news.detail.adapter

import com.nordetor.ser.common.entities.MoreInfoEntity
import com.nordetor.ser.common.entities.NewsDetailAudioEntity
import com.nordetor.ser.common.entities.NewsDetailEntity
import com.nordetor.ser.common.entities.NewsDetailVideoEntity

/**
 * Told about taps inside a news detail: a related news row, its action button, its video, or a
 * plain link; an audio's play, pause and options; a more-information row. The news detail screen
 * implements it (also named newsadapter.NewsDetailCallback).
 */
interface NewsDetailListener {
    /** A related news row: its news opens. */
    fun onRelatedNewsClicked(newsDetail: NewsDetailEntity)

    fun onNewsDetailClicked(newsDetail: NewsDetailEntity)

    fun onVideoClicked(video: NewsDetailVideoEntity)

    /** A special-content link: its page opens. */
    fun onSpecialContentClicked(url: String)

    /** An audio of the detail is to be played: it goes into the player's queue. */
    fun onAddToPodcastQueue(audio: NewsDetailAudioEntity)

    fun onPauseClicked(audio: NewsDetailAudioEntity)

    fun onMoreInfoClicked(entity: MoreInfoEntity)

    fun onSectionChanged(i: Int)

    /** The options (contextual menu) of an audio of the detail. */
    fun showAudioMenu(audio: NewsDetailAudioEntity)

    // The same taps under the names the rows and their click dispatchers call.
    fun onNewsDetailClick(newsDetail: NewsDetailEntity) = onRelatedNewsClicked(newsDetail)
    fun onNewsDetailActionClick(newsDetail: NewsDetailEntity) = onNewsDetailClicked(newsDetail)
    fun onVideoClick(video: NewsDetailVideoEntity) = onVideoClicked(video)
    fun playVideo(newsDetail: NewsDetailEntity) = onVideoClicked(newsDetail.video)
    fun onUrlClick(url: String) = onSpecialContentClicked(url)
    fun onUrlSelected(url: String) = onSpecialContentClicked(url)
    fun onRedirect(url: String) = onSpecialContentClicked(url)
    fun onAudioClick(audio: NewsDetailAudioEntity) = onAddToPodcastQueue(audio)
    fun onAudioPressed(audio: NewsDetailAudioEntity) = onAddToPodcastQueue(audio)
    fun onPlayAudio(audio: NewsDetailAudioEntity) = onAddToPodcastQueue(audio)
    fun onPlayAudio(position: Int, newsDetail: NewsDetailEntity) = onAddToPodcastQueue(newsDetail.audio)
    fun onPauseAudio(position: Int, newsDetail: NewsDetailEntity) = onPauseClicked(newsDetail.audio)
    fun onAudioOptions(newsDetail: NewsDetailEntity) = showAudioMenu(newsDetail.audio)
    fun onMoreInfoClick(entity: MoreInfoEntity) = onMoreInfoClicked(entity)
}
