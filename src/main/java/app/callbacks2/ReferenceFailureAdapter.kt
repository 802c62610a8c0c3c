/*
 * Adapts a one-argument callback into an action on a bound view model, chosen by kind. The
 * secondary constructor picks the reflective owner class, member name and JVM signature from kind,
 * and every signature describes a method that takes an ErrorEntity and returns void. invoke
 * switches on kind separately: it casts the receiver and argument, then either updates the
 * receiver's event streams or calls its postError. Metadata and behaviour are linked only through
 * the shared kind value, so adding a kind means updating the constructor's three when blocks and
 * invoke together. Each call returns Unit and keeps no state.
 */
package app.callbacks2

import app.presentation.register.ScreenTransition
import utils.ClassNames
import com.nordetor.ser.common.entities.OmniStudioPodcastEntity
import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.ser.common.entities.programDetail.CrossPodcastEntity
import com.nordetor.ser.presentation.screens.home.seryo.accountdeletion.AccountDeletionViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioEvent
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListEffect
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
     * Builds a reference bound to o, and the three when blocks must agree for each kind. For
     * example, kind 10 gives PodcastDetailViewModel with crossPodcastParametersFeatured.
     */
    constructor(o: Any?, kind: Int) : this(
        1,
        o,
        when (kind) {
            // Kinds other than 5, 9, 10 and 12 fall to the else arm of all three blocks. So kinds
            // 7 and 8, for example, are described as PlayerViewModel.failureMorePodcast.
            5 -> RegisterViewModel2::class.java
            9 -> PodcastCoverViewModel::class.java
            10 -> PodcastDetailViewModel::class.java
            // This name is fully qualified because the imported ProgramDetailViewModel is a
            // different class, from the mivira.programs package.
            12 -> com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel::class.java
            else -> PlayerViewModel::class.java
        },
        when (kind) {
            5 -> "errorLogin"
            9 -> "errorAds"
            // Kinds 10 and 12 share one name and one signature, so only the owner class tells them
            // apart.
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

    /**
     * Kinds 7 and 8 both forward a web address taken from the argument. Kind 7 reads socialWeb
     * from an OmniStudioPodcastEntity and sets it with setValue; kind 8 reads webUrl from a
     * CrossPodcastEntity and posts it with postValue.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (kind) {
            7 -> (receiver as CalreRioViewModel).transition.setValue(CalreRioEvent.OpenExternalPodcast((o as OmniStudioPodcastEntity).socialWeb))
            8 -> (receiver as MiviRaListViewModel).events.postValue(MiviRaListAction.OpenUrl((o as CrossPodcastEntity).webUrl))
            // Kind 9 ignores o and only clears the loading indicator by pushing Loading(false).
            9 -> (receiver as PodcastCoverViewModel).transition.setValue(MiviRaListEffect.Loading(false))
            // Posts the received error unchanged as a screen Failure transition.
            10 -> (receiver as PodcastDetailViewModel).postError(o as ErrorEntity)
            // Kind 12 mirrors kind 10 but targets the sections ProgramDetailViewModel. A receiver
            // of the imported ProgramDetailViewModel class would fail this cast.
            12 -> (receiver as com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel)
                .postError(o as ErrorEntity)
            else -> Unit
        }
        // Every kind, whether or not it has a branch, ends here with Unit.
        return Unit
    }
}
