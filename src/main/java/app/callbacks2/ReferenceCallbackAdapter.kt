/*
 * Adapts a one-argument callback into an action on a bound receiver object. Each instance passes
 * its receiver and reflective metadata (owner class, member name, JVM signature) up to
 * FunctionReferenceImpl, and invoke switches on kind to run the matching view-model action with
 * the argument. Only kind, the receiver and the argument decide what invoke does; the owner, name
 * and signature serve reflection and do not affect which branch runs. The receiver and argument
 * are cast again on every call, so nothing is kept between calls beyond the values fixed at
 * construction.
 */
package app.callbacks2

import com.nordetor.ser.common.entities.programDetail.CrossPodcastEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioEvent
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioState
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileViewModel
import com.nordetor.ser.presentation.screens.home.seryo.profile.ProfileTransition
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsState
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsViewModel
import com.nordetor.ser.presentation.screens.login.LoginEffect
import com.nordetor.ser.presentation.screens.login.LoginViewModel
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberState
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberViewModel
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import com.nordetor.ser.presentation.screens.register.CompleteDataTransition
import com.nordetor.ser.presentation.screens.register.CompleteDataViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.dorravo.entities.state.DorraVoStateEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound member reference whose target is chosen by [kind].
 */
class ReferenceCallbackAdapter(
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
     * Builds a one-argument reference bound to o. Its metadata describes
     * PlayerViewModel.successDirect, which takes a java.util.List and returns void. Flags are 0
     * and kind is fixed at 5.
     */
    constructor(o: Any?) : this(
        1,
        o,
        PlayerViewModel::class.java,
        "successDirect",
        "successDirect(Ljava/util/List;)V",
        0,
        5
    )

    /**
     * Sends the single argument o to the receiver according to kind. Kinds 0, 4 and 8 act on the
     * receiver alone and never read o.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Each kind casts the receiver and argument to the types its branch expects, and a
        // mismatch throws ClassCastException. Any other kind does nothing.
        when (kind) {
            // This call goes through the MyContentViewModel type with the receiver as its
            // argument, not through a member call on the receiver.
            0 -> MyContentViewModel.postEmptyStateIfNoContent(receiver as MyContentViewModel)
            1 -> {
                // A null or non-String o throws here, before anything is written to the session.
                val birthday = o as String
                val viewModel = receiver as EditProfileViewModel
                // The birthday is written and applied before the screen goes back.
                val editor = viewModel.userPreferences.session.editor
                editor.putString("birthday", birthday)
                editor.apply()
                // Assigning value delivers the GoBack transition only after the birthday edit has
                // been applied.
                viewModel.events.value = ProfileTransition.GoBack
            }
            // Kinds 2, 4 and 8 use setValue, which delivers synchronously, while kind 9 uses
            // postValue; with LiveData this means the first three expect a main-thread caller.
            2 -> (receiver as SettingsViewModel).directLiveData.setValue(SettingsState.Direct(o as RadioStationEntity))
            // This always pushes ResetState(true), whatever the argument is.
            4 -> (receiver as PasswordRememberViewModel).resetState.setValue(PasswordRememberState.ResetState(true))
            8 -> (receiver as CalreRioViewModel).emptyTimersLiveData.setValue(CalreRioState.EmptyTimers)
            // Only the podcast's webUrl is forwarded, wrapped in an OpenExternalPodcast event.
            9 -> (receiver as CalreRioViewModel).transition.postValue(CalreRioEvent.OpenExternalPodcast((o as CrossPodcastEntity).webUrl))
            // The error entity is handed unchanged to the list view model's postError.
            10 -> (receiver as MiviRaListViewModel).postError(o as ErrorEntity)
            // Like kind 0, this calls through the type with the receiver first, followed by the
            // argument cast to a List whose elements are not checked here.
            12 -> PodcastDetailViewModel.handleLastPodcastAudios(receiver as PodcastDetailViewModel, o as List<*>)
            else -> Unit
        }
        // Unit is returned so the adapter fits the (Any?) -> Any? shape for every kind.
        return Unit
    }
}
