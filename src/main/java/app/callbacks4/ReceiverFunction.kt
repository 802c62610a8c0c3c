/*
 * Routes a one-argument callback to a view model or fragment chosen by callbackId, and does that
 * case's work there: setting state, calling a static handler or starting a station load. Both
 * constructors store the id and hand descriptive metadata to the superclass, while invoke reads
 * only the id, the receiver and the argument. Each branch casts the receiver and the argument to
 * the types its id expects, so a mismatched pair throws ClassCastException when invoked.
 */
package app.callbacks4

import app.functions.ErrorCallback
import app.time.DateTexts
import com.nordetor.ser.presentation.screens.home.HomeState
import com.nordetor.ser.presentation.screens.home.HomeViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailsFragment
import com.nordetor.ser.presentation.screens.login.ActivationViewModel
import com.nordetor.ser.presentation.screens.login.LoginState
import com.nordetor.ser.presentation.screens.news.SerNewsViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchState
import com.nordetor.ser.presentation.screens.onboarding.renraria.radiostationsearch.RadioStationSearchViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.live.LiveSignalMountsEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import countdown.CountdownViewModel
import handlers.StationResultHandler
import java.util.Calendar
import kotlin.jvm.internal.m_2
import live.LiveStateUpdater

// Bound function reference whose target on the receiver is selected by callbackId.
class ReceiverFunction : m_2, (Any?) -> Any {

    /**
     * Fixed at construction; ids 0 to 10 have their own branch in invoke, and any other value,
     * negative ones included, takes the final branch.
     */
    val callbackId: Int

    /**
     * Passes the given metadata through unchanged, so it need not match what callbackId actually
     * dispatches to.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        callbackId: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.callbackId = callbackId
    }

    /**
     * Only ids 8 to 11 get their own owner, name and signature. Every other id is described as
     * CalreRioViewModel.liveSignalSuccess, but invoke still dispatches on the real id.
     */
    constructor(receiver: Any?, callbackId: Int) : super(
        1,
        receiver,
        when (callbackId) {
            8 -> CalreRioViewModel::class.java
            9 -> MiviRaListViewModel::class.java
            10 -> ProgramDetailViewModel::class.java
            11 -> ProgramDetailsFragment::class.java
            else -> CalreRioViewModel::class.java
        },
        when (callbackId) {
            8 -> "updatePlayerSuccess"
            9 -> "successProgramsInterest"
            10 -> "failureAds"
            11 -> "errorFilter"
            else -> "liveSignalSuccess"
        },
        when (callbackId) {
            // The three when expressions must agree per id; each signature is the method name
            // above followed by its JVM parameter and return descriptor.
            8 -> "updatePlayerSuccess(Lcom/nordetor/serdata/entities/live/LiveSignalMountsEntity;)V"
            9 -> "successProgramsInterest(Ljava/util/List;)V"
            10 -> "failureAds(Lcom/nordetor/serdata/entities/ErrorEntity;)V"
            11 -> "errorFilter(Lcom/nordetor/serdata/entities/ErrorEntity;)V"
            else -> "liveSignalSuccess(Lcom/nordetor/serdata/entities/live/LiveSignalMountsEntity;)V"
        },
        0
    ) {
        this.callbackId = callbackId
    }

    /**
     * Needed for the List<RadioStationEntity> cast in branch 2; because of erasure, only the list
     * itself is checked, never its elements.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any {
        when (callbackId) {
            0 -> {
                // The cast only checks the argument's type; the error's contents are unused, and
                // any error moves login to Register(0) and clears loading.
                p0 as ErrorEntity
                val viewModel = receiver as ActivationViewModel
                viewModel.loginState.value = LoginState.Register(0)
                viewModel.loadingState.update(false)
            }
            1 -> SerNewsViewModel.handleAdsSuccess(receiver as SerNewsViewModel, p0 as List<*>)
            2 -> (receiver as RadioStationSearchViewModel).searchState
                .l(RadioStationSearchState.AllRadioStations(p0 as List<RadioStationEntity>))
            3 -> (receiver as RenraRiaViewModel).radioStationsError(p0 as ErrorEntity)
            4 -> RegisterViewModel2.failureRegisterUser(receiver as RegisterViewModel2, p0 as ErrorEntity)
            5 -> {
                val entity = p0 as RadioStationEntity
                val viewModel = receiver as CountdownViewModel
                // Seconds are zeroed, so a call at 10:42:37 passes 10:42:00 to
                // DateTexts.scheduleDate, with milliseconds left as they were.
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.SECOND, 0)
                val date = DateTexts.scheduleDate(calendar.time)
                // The station is loaded by its id for that date, and the result handler is given
                // both the view model and the entity.
                viewModel.stationLoader.loadStation(entity.id, date, ErrorCallback(1), StationResultHandler(viewModel, entity, 2))
            }
            6 -> {
                p0 as ErrorEntity
                (receiver as HomeViewModel).homeState.value = HomeState.EmptyFavouriteStations
            }
            7 -> {
                val entity = p0 as LiveSignalMountsEntity
                val viewModel = receiver as CalreRioViewModel
                val list = viewModel.liveData
                // When no live data is loaded yet, the signal is dropped; otherwise it is merged
                // into the list with the selected id and pushed to liveState.
                if (list != null) {
                    val selectedId = viewModel.selectedId
                    val merged = viewModel.liveDataMapper.merge(list, entity, selectedId)
                    LiveStateUpdater.update(viewModel.liveState, merged, 0, 14)
                }
            }
            // Same merge as branch 7; only the last argument passed to LiveStateUpdater.update
            // differs.
            8 -> {
                val entity = p0 as LiveSignalMountsEntity
                val viewModel = receiver as CalreRioViewModel
                val list = viewModel.liveData
                if (list != null) {
                    val selectedId = viewModel.selectedId
                    val merged = viewModel.liveDataMapper.merge(list, entity, selectedId)
                    LiveStateUpdater.update(viewModel.liveState, merged, 0, 22)
                }
            }
            9 -> MiviRaListViewModel.successProgramsInterest(receiver as MiviRaListViewModel, p0 as List<*>)
            10 -> {
                // The error is not read; programsState is reassigned from currentState().
                p0 as ErrorEntity
                val viewModel = receiver as ProgramDetailViewModel
                viewModel.programsState.value = viewModel.currentState()
            }
            else -> {
                // Reached for id 11 and any unknown id, so those also require an ErrorEntity
                // argument and a ProgramDetailsFragment receiver.
                p0 as ErrorEntity
                val sections = receiver as ProgramDetailsFragment
                sections.sectionsState.value = sections.currentState()
            }
        }
        return Unit
    }
}
