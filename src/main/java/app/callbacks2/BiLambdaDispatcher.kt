/*
 * Two-argument callback whose action is chosen by caseIndex, with the receiver and both arguments
 * cast to the types that case needs. Case 0 turns a flag and an AudioModel into an
 * AudioStateChanged event on MyContentFragment's view model. Any other index hands a loaded
 * podcast state and its list to OriginalPodcastViewModel. The call returns Unit.
 */
package app.callbacks2

import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentFragment
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentEvents
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastViewModel

class BiLambdaDispatcher(
    private val receiver: Any,
    private val caseIndex: Int,
) : (Any?, Any?) -> Any {
    override fun invoke(arg0: Any?, arg1: Any?): Any {
        val receiver = receiver
        val data1 = arg0
        val data2 = arg1
        when (caseIndex) {
    0 -> {
        val p = data1 as Boolean
        val p1 = data2 as AudioModel
        val p2 = receiver as MyContentFragment
        with(p2.viewModel) {
            _navigate.send(
                MyContentEvents.AudioStateChanged(
                    isFolderAudio = p || originalAudios?.any {
                        it.audio.audioId == p1.audio.audioId
                    } == true,
                    audioModel = p1
                )
            )
        }
    }
    else -> {
        // Every caseIndex other than 0 reaches this branch, for example 1 or 7.
        val p1 = data1 as OriginalPodcastListState.DataLoaded
        @Suppress("UNCHECKED_CAST")
        val p2 = data2 as List<OriginalPodcastModel>?
        val p3 = receiver as OriginalPodcastViewModel
        // The loaded state is sent first, and podcastList is replaced after it.
        p3.loadedState.send(p1)
        p3.podcastList = p2
    }
}
        // Unit is returned because the signature's return type Any only needs a non-null value.
        return Unit
    }
}
