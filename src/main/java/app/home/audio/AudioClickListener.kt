package app.home.audio

import android.view.View
import app.programdetail.AudioViewHolder
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel

/**
 * The types of target and owner depend on kind; a mismatched pair throws ClassCastException on
 * click.
 */
class AudioClickListener(private val target: Any, private val index: Int, private val kind: Int, private val owner: Any) : View.OnClickListener {
    /** An episode row of a detail list (DetailAdapter): plays it from the row's adapter. */
    constructor(entity: DetailDomainEntity.AudioDomainEntity, holder: AudioViewHolder, index: Int) : this(entity, index, 2, holder)

    override fun onClick(view: View?) {
        // kind selects which item type and action this listener handles
        when (kind) {
            0 -> {
                val item = target as AudioModel; val h = owner as AudioDownloadHolder
                // The item shows as loading, not playing, before play is requested; nothing plays
                // without an adapter.
                item.isLoading = true; item.isPlaying = false; h.adapter?.playAudio(item, index)
            }
            else -> {
                val item = target as DetailDomainEntity.AudioDomainEntity; val h = owner as AudioViewHolder
                item.isLoading = true; item.isPlaying = false; h.adapter?.playAudio(item, index)
            }
        }
    }
}
