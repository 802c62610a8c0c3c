// Stand-in for the video player library's listener (the library is not served).
package playerlistener

import android.media.MediaPlayer
import com.google.ads.interactivemedia.v3.api.AdsLoader
import playerevent.PlayerEvent

interface PlayerEventListener {
    fun onPlayerEvent(event: PlayerEvent)

    /** The view's media player is prepared; no ads loader while no ad is served. */
    fun onPlayersReady(mediaPlayer: MediaPlayer, adsLoader: AdsLoader?)
}
