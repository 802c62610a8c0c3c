package app.home.listeners

import com.nordetor.ser.common.entities.FeaturedAudioEntity

/** Clicks on the featured podcast and featured audio rows of the home cover. */
interface FeaturedPodcastListener {
    fun onFeaturedPodcastClick(podcast: String)
    fun onFeaturedAudioClick(featuredAudio: FeaturedAudioEntity?, position: Int)
    fun onFeaturedAudioPlay(featuredAudio: FeaturedAudioEntity?)
    fun onFeaturedAudioTagClick(featuredAudio: FeaturedAudioEntity?, position: Int, pageContent: String?)
}
