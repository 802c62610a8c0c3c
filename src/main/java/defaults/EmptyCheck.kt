package defaults

import com.nordetor.dorravo.entities.item.DorraVoItemEntity

/** Defaults of the media service's lists. */
object EmptyCheck {
    /** The service's player items when nothing was played before: none. */
    val DEFAULT_ITEMS: List<DorraVoItemEntity> = emptyList()
}
