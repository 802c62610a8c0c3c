/*
 * Works as a no-argument function whose body is chosen by kind each time it is invoked. Kind 0
 * returns the bottom-sheet behavior of the mini player. Kind 1 returns the service's AudioManager.
 * Kind 2 clears holder.current. Any other kind returns the current live-data value, or
 * PodcastUpdate(0) when it is null. target is cast on every invocation, so a mismatched type
 * throws then, not when the object is constructed.
 */
package offline

import android.content.Context
import android.media.AudioManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailState
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import com.nordetor.ser.presentation.screens.offlineMode.OfflineModeActivity
import com.nordetor.dorravo.service.DorraVoService
import holders.ReferenceOwner

/**
 * Function that runs one of several bodies on [target], chosen by [kind].
 */
class LazyInvoker(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> BottomSheetBehavior.from((target as OfflineModeActivity).binding.miniPlayer)
        1 -> (target as DorraVoService).getSystemService(Context.AUDIO_SERVICE) as AudioManager
        2 -> {
            (target as ReferenceOwner).holder.current = null
            // Returns Unit explicitly, so this case is never null.
            Unit
        }
        else -> (target as PodcastDetailViewModel).updateLiveData.value ?: PodcastDetailState.PodcastUpdate(
            0
        )
    }
}
