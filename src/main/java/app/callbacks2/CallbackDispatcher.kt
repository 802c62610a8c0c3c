/*
 * Adapts one single-argument function reference so that a single class can stand in for many view
 * model callbacks. The stored kind picks which branch of invoke runs against the bound receiver.
 * Each constructor sets kind together with the reference metadata; the second one is fixed to
 * PodcastDetailViewModel's successAds as kind 15. invoke casts the argument to the type its branch
 * expects, updates the receiver's state and returns Unit for every kind, including unmatched ones.
 */
package app.callbacks2

import live.flow.AuthManager
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.grill.GrillViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioState
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.PodcastCoverViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import com.nordetor.ser.presentation.screens.login.LoginViewModel
import com.nordetor.ser.presentation.screens.login.NewPasswordState
import com.nordetor.ser.presentation.screens.login.NewPasswordViewModel
import com.nordetor.ser.presentation.screens.news.SerNewsViewModel
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import com.nordetor.ser.presentation.screens.register.CompleteDataState
import com.nordetor.ser.presentation.screens.register.CompleteDataViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel
import com.nordetor.ser.common.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import app.util.date.DateUtils
import kotlin.jvm.internal.FunctionReferenceImpl
import utils.ClassNames
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinsViewModel

class CallbackDispatcher : FunctionReferenceImpl, (Any?) -> Any? {

    // Selects which bound view model callback this reference runs.
    val kind: Int

    /**
     * Passes arity, receiver, owner, name, signature and flags to FunctionReferenceImpl unchanged
     * and stores only kind, so the name and signature describe the reference while kind alone
     * decides what invoke actually runs.
     */
    constructor(
        arity: Int,
        boundReceiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int
    ) : super(arity, boundReceiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Fixed setup for kind 15 with arity 1 and flags 0, so viewModel must be a
     * PodcastDetailViewModel or the receiver cast in invoke throws ClassCastException.
     */
    constructor(viewModel: Any?) : super(
        1, viewModel, PodcastDetailViewModel::class.java, "successAds",
        "successAds(Ljava/util/List;)V", 0
    ) {
        this.kind = 15
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // Kinds without a branch, such as 1, 2, 5, 6, 7, 11 and 12, fall through to else and
        // return Unit without touching the receiver.
        when (kind) {
            0 -> {
                // The cast result is discarded and only checks the argument type, throwing
                // ClassCastException for anything but an ErrorEntity; the error's content is never
                // read.
                argument as ErrorEntity
                MyContentViewModel.postEmptyStateIfNoContent(receiver as MyContentViewModel)
                return Unit
            }
            3 -> {
                // Only checks that the success payload is Empty; any completion then sets
                // NewPassword(true) on the receiver's LiveData.
                argument as Empty
                (receiver as NewPasswordViewModel).newPasswordLiveData
                    .setValue(NewPasswordState.NewPassword(true))
                return Unit
            }
            4 -> {
                (receiver as SerNewsViewModel).failureCover(argument as ErrorEntity)
                return Unit
            }
            8 -> {
                val entity = argument as ErrorEntity
                (receiver as GrillViewModel).handleGrillFailure(entity)
                return Unit
            }
            // Kinds 9 and 10 run identical code, so either failure path shows the EmptyTimers
            // state.
            9 -> {
                argument as ErrorEntity
                (receiver as CalreRioViewModel).emptyTimersLiveData.value = CalreRioState.EmptyTimers
                return Unit
            }
            10 -> {
                argument as ErrorEntity
                (receiver as CalreRioViewModel).emptyTimersLiveData.value = CalreRioState.EmptyTimers
                return Unit
            }
            13 -> {
                val entity = argument as ErrorEntity
                (receiver as PodcastCoverViewModel).handleFailure(entity)
                return Unit
            }
            14 -> {
                val entity = argument as RadioStationEntity
                // The handler is called through the class with the receiver passed explicitly
                // rather than as a member call on it.
                BulletinsViewModel.onBulletinsLoadSuccess(receiver as BulletinsViewModel, entity)
                return Unit
            }
            15 -> {
                // The element type is not checked here, so a list of the wrong items reaches
                // successAds unchanged.
                val list = argument as List<*>
                PodcastDetailViewModel.successAds(receiver as PodcastDetailViewModel, list)
                return Unit
            }
            16 -> {
                argument as ErrorEntity
                val viewModel = receiver as ProgramDetailViewModel
                // On failure the LiveData is reset to whatever getDetailState builds from the
                // receiver's current data, and the error itself is ignored.
                viewModel.detailData.value = viewModel.getDetailState()
                return Unit
            }
            else -> return Unit
        }
    }
}
