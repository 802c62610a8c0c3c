package di

import android.os.Bundle
import com.nordetor.dorravo.entities.item.DorraVoItemEntity

/**
 * Where the player finds the source of fallback audio ads played before an on-demand item
 * (PlayerManager.playPodcast); without a source nothing plays after the connecting state.
 */
object ScopeProvider {
    /** An audio ad to play in place of an item: its address and the extras handed to the ad callback. */
    class FallbackAd(val url: String, val extras: Bundle)

    interface FallbackAdSource {
        /** The ad to play before item, or null when there is none. */
        suspend fun getFallbackAd(item: DorraVoItemEntity.Podcast): FallbackAd?
    }

    @Volatile
    var coroutineContext: FallbackAdSource? = null
}
