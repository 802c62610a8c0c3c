package app.callbacks2

import app.ads.SectionDetailAds
import app.analytics.AnalyticsTracker
import app.mycontent.MyContentAudioViewModel
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel2

/** `() -> Unit` closures that pass the captured [argument] on to [owner] or to a view model it holds. */
class DispatchAction(
    val kind: Int,
    val owner: Any?,
    val argument: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        // Kind 0 deletes the captured audio; every other kind sends the captured listener to the
        // tracker.
        when (kind) {
            0 -> {
                val screen = owner as MyContentViewModel2
                // Throws if audioViewModel holds null or another type.
                val audioToDelete = argument as AudioEntity
                (screen.audioViewModel.value as MyContentAudioViewModel).deleteAudio(audioToDelete)
            }
            else -> (owner as AnalyticsTracker).track(argument as SectionDetailAds.SectionDetailAdsListener)
        }
        return Unit
    }
}
