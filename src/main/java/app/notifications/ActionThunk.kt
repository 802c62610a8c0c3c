package app.notifications

import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import app.login.ProfileEditor
import app.login.ProfileEvent

// Several small callbacks share this class; kind selects which one runs.
class ActionThunk(
    private val kind: Int,
    private val receiver: Any,
    private val argument: Any,
) : Function0<Unit> {
    override fun invoke() {
        // The kind must match the receiver and argument types its branch casts to. A mismatched
        // pair throws ClassCastException only when invoke runs, not at construction.
        when (kind) {
            // Kinds 0 to 2 detach a listener from the reference it was added to.
            0 -> (receiver as p7.d_2).f(argument as CommonNotificationsObserver.CommonNotificationsListener)
            1 -> (receiver as p7.d_2).f(argument as ads2.ProgramDetailAdsRepository.ProgramDetailAdsObserver.ProgramDetailAdsListener)
            2 -> (receiver as p7.d_2).f(argument as walkthrough.WalkThroughStepsObserver.WalkThroughStepsListener)
            // Kind 3 and every other unmatched kind run on a view model or editor rather than a
            // listener reference. Any kind outside 0 to 3, including a negative one, reaches the
            // profile-change branch.
            3 -> {
                val b = receiver as PodcastDetailViewModel
                val c = argument as AudioEntity
                b.getAudioController().showDownloadDialog(c)
            }
            else -> {
                (receiver as ProfileEditor).eventHandler.handle(argument as ProfileEvent.Change)
            }
        }
    }
}
