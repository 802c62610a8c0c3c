package calrerio.holders

import com.nordetor.ser.common.entities.FeaturedPodcastsEntity

/** Clicks on the "can't miss" podcast carousel: the whole section or one podcast. */
interface CantMissListener {
    fun onCantMissClick(name: String, item: ArrayList<*>)
    fun onCantMissPodcastClick(podcast: FeaturedPodcastsEntity?, type: String?)
}
