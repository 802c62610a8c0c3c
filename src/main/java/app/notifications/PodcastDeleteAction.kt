/*
 * Wraps several unrelated no-argument callbacks in one Function0, choosing the work by kind and
 * casting receiver and argument to the types that kind expects. Kinds 0 and 1 detach a database
 * listener, kind 3 opens a download dialog for an audio entry, and any other kind starts a
 * download through the view holder's callback.
 */
package app.notifications

import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.common.entities.NewsDetailAudioEntity
import news.detail.adapter.NewsDetailAudioViewHolder
import app.audio.HomeAudioController
import app.callbacks2.LambdaDispatcher
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import app.session.AnonymousLoginUseCase

// Several small callbacks share this class; kind selects which one runs.
class PodcastDeleteAction(
    private val kind: Int,
    private val receiver: Any,
    private val argument: Any,
) : Function0<Unit> {
    override fun invoke() {
        // A receiver or argument of a different type fails with ClassCastException. Kind 2 has no
        // branch of its own, so it runs the else branch.
        when (kind) {
            // Kinds 0 and 1 detach a listener from the reference it was added to.
            0, 1 -> (receiver as Query).removeEventListener(argument as ValueEventListener)
            3 -> {
                val b = receiver as CalreRioViewModel
                val c = argument as AudioEntity
                (b.analyticsServiceLazy.value as HomeAudioController).showDownloadDialog(c)
            }
            else -> {
                val b = receiver as NewsDetailAudioViewHolder
                val c = argument as NewsDetailAudioEntity
                b.onStartDownload.invoke(c)
            }
        }
    }
}
