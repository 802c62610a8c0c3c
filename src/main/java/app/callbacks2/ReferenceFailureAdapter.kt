package app.callbacks2

import androidx.lifecycle.i
import androidx.lifecycle.l
import app.content.LoadContentTask
import app.coroutines.CoroutineLauncher
import app.params.RequestParams
import app.presentation.register.ScreenTransition
import app.receivers.ReceiverReference
import utils.ClassNames
import app.requests.EmptyRequest
import app.schedule.GetScheduleTask
import com.nordetor.ser.common.entities.OmniStudioPodcastEntity
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.common.entities.programDetail.CrossPodcastEntity
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.activity.AccountDeletionTransition
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.AccountDeletionViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoListViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioEvent
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.PodcastCoverEffect
import com.nordetor.ser.presentation.screens.home.mivira.PodcastCoverViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListAction
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.login.LoginEffect
import com.nordetor.ser.presentation.screens.login.LoginViewModel
import com.nordetor.ser.presentation.screens.player.PlayerState
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import com.nordetor.ser.presentation.screens.register.CompleteDataViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2
import com.nordetor.serdata.entities.ErrorEntity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound member reference whose target is chosen by [kind].
 */
class ReferenceFailureAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    // Selects which member of the receiver this reference stands for
    val kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Only kinds 5, 9, 10 and 12 get their own owner, name and signature, and every other kind is
     * labelled PlayerViewModel.failureMorePodcast. These values describe the reference; invoke
     * dispatches on kind alone.
     */
    constructor(o: Any?, kind: Int) : this(
        1,
        o,
        when (kind) {
            5 -> RegisterViewModel2::class.java
            9 -> PodcastCoverViewModel::class.java
            10 -> PodcastDetailViewModel::class.java
            12 -> com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel::class.java
            else -> PlayerViewModel::class.java
        },
        when (kind) {
            5 -> "errorLogin"
            9 -> "errorAds"
            // Kinds 10 and 12 share this name but have different owner classes.
            10, 12 -> "crossPodcastParametersFeatured"
            else -> "failureMorePodcast"
        },
        when (kind) {
            5 -> "errorLogin(Lcom/nordetor/serdata/entities/ErrorEntity;)V"
            9 -> "errorAds(Lcom/nordetor/serdata/entities/ErrorEntity;)V"
            10, 12 -> "crossPodcastParametersFeatured(Lcom/nordetor/serdata/entities/ErrorEntity;)V"
            else -> "failureMorePodcast(Lcom/nordetor/serdata/entities/ErrorEntity;)V"
        },
        0,
        kind
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val list = o as List<ProgramEntity>
                val viewModel = receiver as MyContentViewModel
                // Replaces programs wholesale, so an empty list clears them. refresh runs after
                // the assignment and so sees the new models.
                viewModel.programs = list.map { entity ->
                    ProgramModel(
                        entity.programId,
                        entity.programImage,
                        entity.podcastImage,
                        entity.programName,
                        entity.programPresenter,
                        entity.normalizedName
                    )
                }
                viewModel.refresh()
            }
            1 -> {
                val viewModel = receiver as VideoListViewModel
                val videos = viewModel.videos
                // Only report an empty list when nothing has been loaded yet
                if (videos == null || videos.isEmpty()) {
                    // Posts a DataLoaded state with an empty video list.
                    val loaded = VideoListState.DataLoaded()
                    loaded.videos = emptyList()
                    viewModel.onState.invoke(loaded)
                }
            }
            2 -> (receiver as LoginViewModel).events.l(LoginEffect.Loading(false))
            3 -> (receiver as PlayerViewModel).state.l(PlayerState.SetMorePodcast(emptyList()))
            4 -> {
                val viewModel = receiver as CompleteDataViewModel
                val email = viewModel.formState().email
                val name = viewModel.userData().name
                // The mail callbacks are bound to this same view model with kind 6.
                val onError = ReferenceActionAdapter(
                    1, viewModel, CompleteDataViewModel::class.java, "errorMail",
                    "errorMail(Lcom/nordetor/serdata/entities/ErrorEntity;)V", 0, 6
                )
                val onSuccess = ReferenceResultAdapter(
                    1, viewModel, CompleteDataViewModel::class.java, "successMail",
                    "successMail(Lcom/nordetor/serdata/entities/Empty;)V", 0, 6
                )
                // Uses the email from the form state and the name from the user data.
                viewModel.mailSender.send(email, "sendMailBienvenida", name, onError, onSuccess)
                val userId = viewModel.formState().userId
                val screenName = ClassNames.nameOf(CompleteDataViewModel::class)
                // Tracked right after send is called, not from the success callback.
                viewModel.analytics.trackEvent("registro_ok", userId, screenName)
            }
            5 -> RegisterViewModel2.onLoginError(receiver as RegisterViewModel2, o as ErrorEntity)
            6 -> {
                (o as Number).toInt()
                val viewModel = receiver as CalreRioViewModel
                val params = RequestParams(2)
                // Schedule and content are launched as two separate tasks on the same view model,
                // each with its own callback.
                val handler = ReceiverReference(viewModel, 9)
                val scheduleUseCase = viewModel.getSchedule
                // Mask 3 leaves the launcher's optional arguments at their defaults
                CoroutineLauncher.launch(scheduleUseCase, null, GetScheduleTask(scheduleUseCase, params, handler, null), 3)
                val request = EmptyRequest()
                val action = ReferenceActionAdapter(viewModel, 9)
                val contentUseCase = viewModel.loadContent
                CoroutineLauncher.launch(contentUseCase, null, LoadContentTask(contentUseCase, request, action, null), 3)
            }
            7 -> (receiver as CalreRioViewModel).transition.l(CalreRioEvent.OpenUrl((o as OmniStudioPodcastEntity).socialWeb))
            8 -> (receiver as MiviRaListViewModel).transition.i(MiviRaListAction.OpenUrl((o as CrossPodcastEntity).webUrl))
            9 -> (receiver as PodcastCoverViewModel).transition.l(PodcastCoverEffect.Loading(false))
            // Wraps the received error unchanged in a screen Error transition.
            10 -> (receiver as PodcastDetailViewModel).transition.l(ScreenTransition.Error(o as ErrorEntity))
            11 -> ProgramDetailViewModel.onContentLoaded(receiver as ProgramDetailViewModel, o as List<*>)
            // Same handling as kind 10, but for the sections ProgramDetailViewModel.
            12 -> (receiver as com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel)
                .transition.l(ScreenTransition.Error(o as ErrorEntity))
            else -> (receiver as AccountDeletionViewModel).transition.l(AccountDeletionTransition.Error)
        }
        // Always returns Unit, whichever branch ran.
        return Unit
    }
}
