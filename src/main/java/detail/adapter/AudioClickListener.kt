/*
 * Marks the tapped audio as loading and not playing, then asks the holder's adapter, if set, to
 * play it.
 */
package detail.adapter

import android.view.View
import app.programdetail.AudioViewHolder
import com.nordetor.ser.domain.entities.DetailDomainEntity

class AudioClickListener(
    val audioEntity: DetailDomainEntity.AudioDomainEntity,
    val holder: AudioViewHolder,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        audioEntity.isLoading = true
        audioEntity.isPlaying = false
        holder.adapter?.playAudio(audioEntity, position)
    }
}
