/*
 * Adapts a second set of view-model callbacks to one-argument functions, using the same
 * two-constructor scheme and kind-based companion metadata as DispatchFunction1. invoke either
 * forwards arg0 to a view-model method or updates view-model fields directly. Kind 0 converts
 * video entities into VideoModel items and then rebuilds the content. Kind 9 stores a news list,
 * may start a background player-state update, and posts the list. Any kind not listed, 14
 * included, reaches the final branch, which requires the receiver to be the sections
 * ProgramDetailViewModel.
 */
package app.callbacks2

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.ser.common.entities.programDetail.VideoEntity
import com.nordetor.ser.presentation.screens.home.HomeViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioState
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel as SectionsProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.videos.VideoModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaState
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaViewModel
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerEffect
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerViewModel
import com.nordetor.ser.presentation.screens.register.CompleteDataViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2
import com.nordetor.serdata.entities.ErrorEntity
import kotlin.jvm.internal.FunctionReferenceImpl
import app.calrerio.PlayerStateUpdateTask

/** Bound function references to view model callbacks; [kind] selects the target. */
class DispatchFunction2 : FunctionReferenceImpl, (Any?) -> Any? {
    /**
     * Read on every invoke call; it never changes after construction.
     */
    val kind: Int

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
     * For example, kind 11 reports MiviRaListViewModel with "successPrograms", while invoke for
     * kind 11 calls successSection.
     */
    constructor(
        receiver: Any?,
        kind: Int,
    ) : super(1, receiver, ownerOf(kind), nameOf(kind), signatureOf(kind), 0) {
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?): Any? {
        when (kind) {
            // The list order is kept, and an empty list replaces videos with an empty list.
            0 -> {
                val entities = arg0 as List<VideoEntity>
                val vm = receiver as MyContentViewModel
                // The ArrayList is presized to the entity count, so the mapping never needs to
                // grow it.
                vm.videos = entities.mapTo(ArrayList(entities.size)) {
                    VideoModel(
                        it.videoId,
                        it.image,
                        it.name,
                        it.programName,
                        it.url,
                        it.tagProgramName,
                        it.tagSectionName,
                        it.tagRadioStationName,
                    )
                }
                // Must run after videos is assigned so that the rebuilt content includes the new
                // list.
                vm.buildAndPostContent()
            }
            // Ignores arg0 and emits a Dismissed effect on the view model's event stream.
            4 -> (receiver as MinimizedPlayerViewModel).events.setValue(MinimizedPlayerEffect.Dismissed)
            8 -> (receiver as HomeViewModel).failure(
                arg0 as ErrorEntity,
            )
            10 -> (receiver as CalreRioViewModel).failure(
                arg0 as ErrorEntity,
            )
            11 -> (receiver as MiviRaListViewModel).successSection(
                arg0 as SectionEntity,
            )
            // The news list is stored before the player-state check, so it is kept even when no
            // player state exists.
            9 -> {
                val list = arg0 as List<Nothing>
                val vm = receiver as CalreRioViewModel
                vm.newsIn3MinutesList = list
                val state = vm.playerStateLiveData.value
                if (state != null) {
                    val playerState = state.state
                    if (playerState != null) {
                        // Runs only when both the LiveData value and its inner state are non-null.
                        // The task is launched on the IO dispatcher and is not awaited, so the
                        // post below can happen before it finishes.
                        vm.viewModelScope.launch(Dispatchers.IO, block = PlayerStateUpdateTask(vm, playerState, null))
                    }
                }
                // Posted unconditionally, whether or not the player-state task was launched.
                vm.newIn3MinutesLiveData.postValue(
                    CalreRioState.NewIn3MinutesState(
                        list,
                    ),
                )
            }
            12 -> {
                val vm = receiver as ProgramDetailViewModel
                vm.detailData.value = vm.getDetailState()
            }
            // The cast checks only List; the element type is not verified here.
            13 -> (receiver as ProgramDetailViewModel).attachTabContent(
                arg0 as List<DetailDomainEntity>,
            )
            else -> {
                // Also catches kinds that are not listed, so any other kind throws
                // ClassCastException unless the receiver has this type.
                val vm = receiver as SectionsProgramDetailViewModel
                vm.programDetailLiveData.value = vm.getProgramDetail()
            }
        }
        // Returns Unit for every branch.
        return Unit
    }

    private companion object {
        fun ownerOf(kind: Int): Class<*> =
            when (kind) {
                11 -> MiviRaListViewModel::class.java
                12 -> ProgramDetailViewModel::class.java
                14 -> SectionsProgramDetailViewModel::class.java
                else -> MinimizedPlayerViewModel::class.java
            }

        fun nameOf(kind: Int): String =
            when (kind) {
                // Kinds 12 and 14 share the name "failureAds" and its descriptor but report
                // different owner classes.
                11 -> "successPrograms"
                12 -> "failureAds"
                14 -> "failureAds"
                else -> "errorDirect"
            }

        /**
         * These are JVM method descriptors: the parameter types in parentheses, and V for a void
         * return.
         */
        fun signatureOf(kind: Int): String =
            when (kind) {
                11 -> "successPrograms(Lcom/nordetor/ser/common/entities/SectionEntity;)V"
                12 -> "failureAds(Lcom/nordetor/serdata/entities/ErrorEntity;)V"
                14 -> "failureAds(Lcom/nordetor/serdata/entities/ErrorEntity;)V"
                else -> "errorDirect(Lcom/nordetor/serdata/entities/ErrorEntity;)V"
            }
    }
}
