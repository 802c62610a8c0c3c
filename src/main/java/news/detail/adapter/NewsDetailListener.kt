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
    fun onNewsDetailClick(newsDetail: NewsDetailEntity)

    fun onNewsDetailActionClick(newsDetail: NewsDetailEntity)

    fun onVideoClick(video: NewsDetailVideoEntity)

    fun onUrlClick(url: String)

    /** An audio of the detail is to be played: it goes into the player's queue. */
    fun onAddToPodcastQueue(audio: NewsDetailAudioEntity)

    fun onPauseClicked(audio: NewsDetailAudioEntity)

    fun onMoreInfoClicked(entity: MoreInfoEntity)

    fun onSectionChanged(i: Int)

    /** The options (contextual menu) of an audio of the detail. */
    fun showAudioMenu(audio: NewsDetailAudioEntity)
}
