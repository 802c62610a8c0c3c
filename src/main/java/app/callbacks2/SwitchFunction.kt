package app.callbacks2

import app.binding.DownloadCardBinding
import app.player.CueObserverViewModel
import com.nordetor.dorravo.entities.item.DorraVoItemEntity
import com.nordetor.dorravo.service.DorraVoService
import com.nordetor.ser.common.entities.DownloadProgressEntity
import kotlinx.coroutines.channels.ProducerScope

/**
 * One one-argument function shared by several call sites. id selects the branch, and target must be
 * the type that branch casts to, or invoke throws ClassCastException.
 */
class SwitchFunction(val target: Any?, val id: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (id) {
            2 -> {
                // The cue job keeps the producer scope its cues are sent through.
                (target as CueObserverViewModel).job = value as ProducerScope<*>?
                return Unit
            }
            3 -> {
                // A download progress update of the row's audio, shown on the row's progress view.
                val progress = value as DownloadProgressEntity
                (target as DownloadCardBinding).downloadProgress.updateState(progress.progress, progress.status)
                return Unit
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                (target as DorraVoService).favourites = value as List<DorraVoItemEntity>
                return Unit
            }
            else -> throw IllegalArgumentException("SwitchFunction has no branch $id")
        }
    }
}
