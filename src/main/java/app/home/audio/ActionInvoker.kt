package app.home.audio

import ads2.BulletinAdsListener
import ads2.CalreRioAdsListener
import app.analytics.AnalyticsTracker
import app.player2.TritonCueCallback
import app.programdetail.AudioViewHolder
import app.programdetail.LastProgramViewHolder
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel

/**
 * Deferred action chosen by flag. target and value are cast per branch, so a pair that doesn't
 * match the flag throws ClassCastException when invoked, not when built.
 */
class ActionInvoker(
    val flag: Int,
    val target: Any,
    val value: Any,
) : Function0<Any> {

    override fun invoke(): Any {
        // Runs the deferred action selected by flag on the captured target
        when (flag) {
            0 -> {
                val holder = target as AudioDownloadHolder
                val audioModel = value as AudioModel
                holder.cancelAudioDownload.invoke(audioModel)
            }
            1 -> {
                val callback = value as TritonCueCallback
                // Clears the shared field only while it still holds this callback, so a callback
                // registered later is left in place.
                if (kotlin.jvm.internal.r_2.b == callback) {
                    kotlin.jvm.internal.r_2.b = null
                }
            }
            2 -> {
                val tracker = target as AnalyticsTracker
                val listener = value as BulletinAdsListener
                tracker.removeListener(listener)
            }
            3 -> {
                val tracker = target as AnalyticsTracker
                val listener = value as CalreRioAdsListener
                tracker.removeListener(listener)
            }
            4 -> {
                val holder = target as AudioViewHolder
                val model = value as DetailDomainEntity.AudioDomainEntity
                holder.onCancelDownload.invoke(model)
            }
            5 -> {
                val viewModel = target as ProgramDetailViewModel
                val audioEntity = value as AudioEntity
                viewModel.getSessionManager().deleteAudio(audioEntity)
            }
            else -> {
                val holder = target as LastProgramViewHolder
                val model = value as DetailDomainEntity.LastProgramDomainEntity
                holder.onCancelDownload.invoke(model)
            }
        }
        // Always returns Unit; no branch yields a result.
        return Unit
    }
}
