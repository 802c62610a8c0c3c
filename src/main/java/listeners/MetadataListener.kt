package listeners

import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.entities.metadata.DorraVoMetadataEntity

/**
 * Told each time the playing item's metadata changes, with the item and the whole queue.
 */
interface MetadataListener {
    fun onMetadataChanged(metadata: DorraVoMetadataEntity, item: DorraVoItemEntity, items: List<DorraVoItemEntity>)
}
