package player.video

import com.nordetor.ser.domain.entities.DetailDomainEntity

/**
 * Data class, so equality and copy cover all three fields.
 */
data class VideoPlayerViewEntry(
    val videos: List<DetailDomainEntity.VideoDomainEntity>,
    val startPos: Int,
    val pbskey: String
) {
    /** The form the screens build it in: the start position, the key, then the videos. */
    constructor(position: Int, key: String, list: List<DetailDomainEntity.VideoDomainEntity>) : this(list, position, key)
}
