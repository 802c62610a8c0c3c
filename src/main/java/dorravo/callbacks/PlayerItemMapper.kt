/*
 * Holds three function values: an album-to-code mapper, an identity function and a no-op audio
 * observer.
 */
package dorravo.callbacks

import com.nordetor.ser.common.entities.NewsDetailAudioEntity
import com.nordetor.dorravo.entities.item.DorraVoItemEntity

/**
 * Example: "1" gives 0, "" gives 1, and "01" gives 2.
 */
internal val REPLACE_QUA: (DorraVoItemEntity) -> Int = {
    when {
        it.itemAlbum == "1" -> 0
        it.itemAlbum.isEmpty() -> 1
        else -> 2
    }
}

// Hands its argument back unchanged
internal val passThrough: (Any?) -> Any? = { it }

internal val mSuccessObserverLivePrerollsContent: (NewsDetailAudioEntity) -> Unit = {
}
