package ui.calrerio.carousel

import com.nordetor.ser.common.entities.VideoContentItem

/** Clicks on a video carousel of the home cover: one video or "see more". */
interface VideoCarruselListener {
    fun onVideoClick(item: VideoContentItem?, originClicked: String)
    fun onVideoCarruselMoreClick()
}
