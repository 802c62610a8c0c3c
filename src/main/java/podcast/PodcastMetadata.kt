package podcast

import app.player.extras.putDate
import app.player.extras.putUrlTfp
import com.nordetor.dorravo.entities.item.DorraVoItemEntity

/**
 * Values of a podcast item that its constructor does not take: they go into the item's extras,
 * where the player reads them back ("duration" and "size" as the playlist mapper keeps them).
 */
object PodcastMetadata {
    fun setTfpUrl(podcast: DorraVoItemEntity.Podcast, tfpUrl: String) = podcast.putUrlTfp(tfpUrl)

    fun setPublicationDate(podcast: DorraVoItemEntity.Podcast, date: String) = podcast.putDate(date)

    fun setAudioLength(podcast: DorraVoItemEntity.Podcast, seconds: Int) {
        podcast.extras["duration"] = seconds.toString()
    }

    /** The home cover's name for [setAudioLength]. */
    fun setDuration(podcast: DorraVoItemEntity.Podcast, seconds: Int) = setAudioLength(podcast, seconds)

    fun setAudioSize(podcast: DorraVoItemEntity.Podcast, size: String) {
        podcast.extras["size"] = size
    }
}
