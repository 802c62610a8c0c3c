/*
 * Runs one of several deferred actions chosen by an integer flag, each of which detaches a
 * listener or cancels an audio download. It casts the captured target and value to the types that
 * the branch expects. A mismatched flag and argument pair fails with ClassCastException only when
 * invoke runs, not when the object is built. PodcastListAdapter builds it with flag 0 and wires it
 * to a row's download-progress view, so invoking it cancels that row's download.
 */
package app.home.audio

import ads2.BulletinAdsCollector.BulletinAdsListener
import app.player2.TritonCallbacks
import app.player2.TritonCueCollector.TritonCueCallback
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import app.programdetail.AudioViewHolder
import app.programdetail.LastProgramViewHolder
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel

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
                // The holder's cancelAudioDownload is the lambda set up in
                // PodcastListAdapter.onCreateViewHolder, so this ends in that adapter's
                // onItemCancel.
                holder.cancelAudioDownload.invoke(audioModel)
            }
            1 -> {
                val callback = value as TritonCueCallback
                // The shared TritonCallbacks.cue slot is cleared only while it still holds this
                // callback, so a newer callback registered in the meantime is left in place.
                if (TritonCallbacks.cue == callback) {
                    TritonCallbacks.cue = null
                }
            }
            2 -> {
                // Branches 2 and 3 differ only in the listener type they cast value to, and both
                // detach it from the same Query.
                val tracker = target as Query
                val listener = value as BulletinAdsListener
                tracker.removeEventListener(listener)
            }
            3 -> {
                val tracker = target as Query
                val listener = value as ValueEventListener
                tracker.removeEventListener(listener)
            }
            4 -> {
                val holder = target as AudioViewHolder
                val model = value as DetailDomainEntity.AudioDomainEntity
                holder.cancelAudioDownload.invoke(model)
            }
            else -> {
                // Any flag other than 0 to 4, including negative ones, lands here.
                val holder = target as LastProgramViewHolder
                val model = value as DetailDomainEntity.LastProgramDomainEntity
                holder.cancelAudioDownload.invoke(model)
            }
        }
        // Unit is returned so the class satisfies Function0<Any>.
        return Unit
    }
}
