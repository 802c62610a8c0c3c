package calrerio.holders

import com.nordetor.ser.common.entities.FeaturedPodcastsEntity

/**
 * Clicks on the "can't miss" (featured podcasts) carousel: the whole section (see all, with the
 * section's name) or one podcast (origin tells the tapped part: podcast_image or podcast_title).
 */
interface CantMissListener {
    fun onFeaturedPodcastsSeeAll(name: String, item: ArrayList<FeaturedPodcastsEntity>)
    fun onFeaturedPodcastClick(entity: FeaturedPodcastsEntity, origin: String)
}
