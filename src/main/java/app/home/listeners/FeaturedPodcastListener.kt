package app.home.listeners

import com.nordetor.ser.common.entities.FeaturedAudioEntity

/**
 * Clicks on the featured audio ("podcast of the day") rows of the home cover: the programme name,
 * play of an audio within its section (tag tells the tapped part: podcast_day_image,
 * podcast_day_title, podcast_day_play_button), pause, and the options button.
 */
interface FeaturedPodcastListener {
    fun onFeaturedPodcastProgramClick(podcast: String)
    fun onFeaturedAudioClick(entity: FeaturedAudioEntity, index: Int, tag: String)
    fun onFeaturedAudioPause(entity: FeaturedAudioEntity, index: Int)
    fun onFeaturedAudioMoreClick(entity: FeaturedAudioEntity)

    // The rows' names for the same actions: pause, play within the section, the options button.
    fun onPlayClicked(entity: FeaturedAudioEntity, index: Int) = onFeaturedAudioPause(entity, index)
    fun onPlayClickedFromSection(entity: FeaturedAudioEntity, index: Int, tag: String) = onFeaturedAudioClick(entity, index, tag)
    fun onFeaturedPodcastClicked(entity: FeaturedAudioEntity) = onFeaturedAudioMoreClick(entity)
}
