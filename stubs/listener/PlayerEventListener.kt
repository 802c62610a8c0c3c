// Stand-in for the YouTube player SDK (not served): the listener its player view reports to.
package listener

import android.media.MediaPlayer
import com.google.ads.interactivemedia.v3.api.AdsLoader
import models.PlayerEvent

interface PlayerEventListener {
    fun onPlayerEvent(event: PlayerEvent)

    /** Called when the view's ad player and ads loader are ready (never, while no ad is served). */
    fun onAdsLoaderReady(adsPlayer: MediaPlayer, adsLoader: AdsLoader)
}
