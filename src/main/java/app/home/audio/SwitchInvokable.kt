/*
 * Runs one deferred action picked by kind when invoked, casting primary and secondary to the pair
 * that branch expects, so a mismatched pair throws ClassCastException at call time rather than at
 * construction. The download branches hand the model to the holder and return Unit.
 */
package app.home.audio

import com.nordetor.ads.RobapaginasAdView
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import app.programdetail.AudioViewHolder
import app.programdetail.LastProgramViewHolder
import episodes.DetailAudioViewHolder

/**
 * Deferred action shared by several callers: [kind] selects the action,
 * [primary] and [secondary] carry the objects that action works on.
 */
class SwitchInvokable(
    val kind: Int,
    val primary: Any,
    val secondary: Any
) : Function0<Any> {

    /**
     * Most kinds return Unit. Kind 1 returns the result of attachCallback.
     */
    override fun invoke(): Any {
        // Kinds 2 through 7 and any other unlisted value land in the last branch, which requires a
        // DetailAudioViewHolder and an audio entity.
        return when (kind) {
            0 -> {
                primary as AudioDownloadHolder
                secondary as AudioModel

                primary.startAudioDownload(secondary)
                Unit
            }
            1 -> {
                primary as RobapaginasAdView
                // Only the shape of a one-argument function is checked here; its parameter and
                // return types are not.
                secondary as Function1<*, *>

                RobapaginasAdView.attachCallback(primary, secondary)
            }
            8 -> {
                primary as AudioViewHolder
                secondary as DetailDomainEntity.AudioDomainEntity

                primary.startAudioDownload(secondary)
                Unit
            }
            9 -> {
                primary as LastProgramViewHolder
                secondary as DetailDomainEntity.LastProgramDomainEntity

                primary.startAudioDownload(secondary)
                Unit
            }
            else -> {
                primary as DetailAudioViewHolder
                secondary as DetailDomainEntity.AudioDomainEntity

                primary.onDownload(secondary)
                Unit
            }
        }
    }
}
