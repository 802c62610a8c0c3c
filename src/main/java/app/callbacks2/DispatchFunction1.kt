/*
 * Wraps one of several view-model callbacks as a one-argument function, with the bound receiver
 * held by Kotlin's FunctionReferenceImpl base class. The integer kind chooses two things: the
 * action that invoke runs, and the owner class, name and JVM signature handed to the base class. A
 * caller can pass all of that reference metadata itself, or pass only a receiver and a kind and
 * let the companion derive the rest. invoke casts the receiver and argument to whatever that kind
 * expects, so a mismatched pairing fails with ClassCastException when called, not when built.
 */
package app.callbacks2

import app.util.date.DateUtils
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.FavouriteSectionEntity
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioState
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel as SectionsProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.AudioModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerViewModel
import com.nordetor.ser.presentation.screens.register.CompleteDataViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound function references to view model callbacks; [kind] selects the target. */
class DispatchFunction1 : FunctionReferenceImpl, (Any?) -> Any? {
    /**
     * Set once in either constructor and read on every invoke call.
     */
    val kind: Int

    /**
     * Passes the metadata through unchanged; kind here affects only invoke, not the reported
     * owner, name or signature.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Fixes arity at 1 and flags at 0, and derives the rest from kind. For example, kind 10 yields
     * MiviRaListViewModel, "failure" and a descriptor taking ErrorEntity. These helpers run in the
     * super-call arguments before the instance exists, which is why they live in the companion.
     */
    constructor(
        receiver: Any?,
        kind: Int,
    ) : super(1, receiver, ownerOf(kind), nameOf(kind), signatureOf(kind), 0) {
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?): Any? {
        // The listed kinds are matched explicitly; 13 and any other value do nothing.
        when (kind) {
            // Ignores arg0 and hands the receiver to a static helper on MyContentViewModel.
            0 -> MyContentViewModel.postEmptyStateIfNoContent(receiver as MyContentViewModel)
            // Generic types are erased, so this cast only checks that the argument is a List and
            // never checks its elements.
            9 -> (receiver as CalreRioViewModel).categoryList =
                arg0 as List<Nothing>
            10 -> (receiver as MiviRaListViewModel).failure(
                arg0 as ErrorEntity,
            )
            11 -> PodcastDetailViewModel.handleLastPodcastAudios(
                receiver as PodcastDetailViewModel,
                arg0 as List<Nothing>,
            )
            // Ignores arg0 and rebuilds the detail state from what the view model already holds.
            12 -> {
                val vm = receiver as ProgramDetailViewModel
                vm.detailData.value = vm.getDetailState()
            }
            8 -> {
                val list = arg0 as List<Nothing>
                val vm = receiver as CalreRioViewModel
                val station = vm.currentRadioStation
                // With no current station the list is dropped: nothing is posted and nothing is
                // stored for later.
                if (station != null) {
                    vm.localPodcastsLiveData.postValue(
                        CalreRioState.LocalPodcastsState(
                            list,
                            station,
                            vm.loggedUseCase.userRepository.isLogged(),
                        ),
                    )
                }
            }
            else -> Unit
        }
        // Returns Unit for every kind, so a caller cannot tell whether a branch actually ran.
        return Unit
    }

    private companion object {
        /**
         * Only kinds 10 and 13 get their own metadata; every other kind, including those handled
         * in invoke, reports CalreRioViewModel.
         */
        fun ownerOf(kind: Int): Class<*> =
            when (kind) {
                10 -> MiviRaListViewModel::class.java
                13 -> SectionsProgramDetailViewModel::class.java
                else -> CalreRioViewModel::class.java
            }

        fun nameOf(kind: Int): String =
            when (kind) {
                10 -> "failure"
                13 -> "successAds"
                else -> "getAudioCardConfigSuccess"
            }

        fun signatureOf(kind: Int): String =
            when (kind) {
                10 -> "failure(Lcom/nordetor/serdata/entities/ErrorEntity;)V"
                13 -> "successAds(Ljava/util/List;)V"
                else -> "getAudioCardConfigSuccess(Ljava/util/List;)V"
            }
    }
}
