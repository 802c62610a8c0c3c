package app.home.audio

import android.view.View
import app.programdetail.AudioViewHolder
import com.nordetor.ser.domain.entities.DetailDomainEntity

/**
 * Click handler of an audio row's action icons, built with the row's entity, its place, the kind
 * of action and the row holder. Kind 2 is the delete icon of a detail-list audio row
 * (detail.adapter.DetailAdapter): the audio's download is removed through the holder. Other
 * kinds are built nowhere and do nothing.
 */
class AudioActionClickListener(
    private val target: Any,
    private val index: Int,
    private val kind: Int,
    private val owner: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 2) {
            (owner as AudioViewHolder).cancelAudioDownload(target as DetailDomainEntity.AudioDomainEntity)
        }
    }
}
