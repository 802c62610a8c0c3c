package model

import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.metadata.DorraVoMetadataEntity

/**
 * One metadata change of the player: the metadata, the playing item and the queue.
 */
data class PlayerMetadataUpdate(
    val metadata: DorraVoMetadataEntity,
    val item: DorraVoItemEntity,
    val items: List<DorraVoItemEntity>
) {
    /** The names the metadata handlers (DispatchLambda2, as PlayerSnapshot) read. */
    val playerMetadata get() = metadata
    val playerItem get() = item
    val trackList get() = items
}
