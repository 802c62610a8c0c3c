// Stand-in for the YouTube player SDK's player view (not served). A plain view: it shows that it
// stands in for the player and which video it was asked to load; it loads nothing from the
// network, plays nothing and reports no event. No ad is served: the VAST tag is not loaded.
package views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import listener.PlayerEventListener
import models.PlayerType

class YoutubePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var listener: PlayerEventListener? = null
    private val label = TextView(context).apply {
        gravity = Gravity.CENTER
        text = "YouTube player stand-in"
    }

    init {
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setEventListener(listener: PlayerEventListener) {
        this.listener = listener
    }

    /** Shows the video [videoId] that would play; [vastUrl] would name the pre-roll ad. */
    fun load(vastUrl: String, videoId: String, playerType: PlayerType) {
        label.text = "YouTube player stand-in: video $videoId"
    }
}
