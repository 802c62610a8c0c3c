// Stand-in for the audio ad server behind the player's fallback ads (not to be had): it answers
// "no fill", so the item itself plays. The setting "ser.fallback.ad" (an audio id of the stub
// server, e.g. -Dser.fallback.ad=a1) fills it: that audio, from the server "ser.server.url" names,
// plays before each on-demand item, as the ad server's fallback would.
package di

import android.os.Bundle
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import server.ServerRedirect

object NoFallbackAds : ScopeProvider.FallbackAdSource {
    /** The setting naming the stub audio served as the fallback ad. */
    const val FALLBACK_AD = "ser.fallback.ad"

    override suspend fun getFallbackAd(item: DorraVoItemEntity.Podcast): ScopeProvider.FallbackAd? {
        val id = System.getProperty(FALLBACK_AD) ?: return null
        val server = System.getProperty(ServerRedirect.PROPERTY) ?: return null
        val url = server.trimEnd('/') + "/audio/$id.mp3"
        // The ad callback hands the extras on: a filled ad is a bundle that is not empty.
        return ScopeProvider.FallbackAd(url, Bundle().apply { putString("url", url) })
    }
}
