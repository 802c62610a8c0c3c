// Stand-in for the audio ad server behind the player's fallback ads (not to be had): it answers
// "no fill", so the item itself plays.
package di

import com.nordetor.dorravo.entities.item.DorraVoItemEntity

object NoFallbackAds : ScopeProvider.FallbackAdSource {
    override suspend fun getFallbackAd(item: DorraVoItemEntity.Podcast): ScopeProvider.FallbackAd? = null
}
