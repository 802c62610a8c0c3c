package app.callbacks2

import androidx.lifecycle.i
import androidx.lifecycle.l
import app.player.PlayerDispatchFunction
import app.register.RegisterDispatchFunction
import app.util.date.DateUtils
import app.user.UserDispatchFunction
import com.google.android.gms.internal.firebase_auth_api.t5_2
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
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.audio.PodcastListViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListState
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionListViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionModel
import com.nordetor.ser.presentation.screens.news.SerNewsViewModel
import com.nordetor.ser.presentation.screens.newsdetail.NewsDetailViewModel
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailState
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerViewModel
import com.nordetor.ser.presentation.screens.register.CompleteDataViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound function references to view model callbacks; [kind] selects the target. */
class DispatchFunction1 : FunctionReferenceImpl, (Any?) -> Any? {
    /**
     * Picks the branch of invoke. The reference metadata passed to super comes from the companion,
     * and only kinds 10 and 13 get their own values there.
     */
    val kind: Int

    /**
     * The caller supplies the reference metadata directly, but kind alone still decides what
     * invoke does.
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
     * Arity is always 1 and flags always 0; owner, name and signature are derived from kind.
     */
    constructor(
        receiver: Any?,
        kind: Int,
    ) : super(1, receiver, ownerOf(kind), nameOf(kind), signatureOf(kind), 0) {
        this.kind = kind
    }

    /**
     * A kind paired with the wrong receiver or argument type throws ClassCastException on invoke.
     * List element types are not checked until the elements are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?): Any? {
        // Kinds 0 to 12 are matched explicitly; 13 and any other value fall through to successAds.
        when (kind) {
            // The argument is ignored here, and also in kinds 4, 6, 7 and 12.
            0 -> MyContentViewModel.postEmptyStateIfNoContent(receiver as MyContentViewModel)
            1 -> {
                val entities = arg0 as List<AudioEntity>
                val vm = receiver as PodcastListViewModel
                // The list is presized to the input so it never regrows, and every audio starts
                // with all three flags false.
                vm.audioModels = entities.mapTo(ArrayList(entities.size)) {
                    AudioModel(it, false, false, false)
                }
                // This runs after audioModels is replaced, so publish sees the new list.
                vm.publish()
            }
            2 -> {
                val entities = arg0 as List<FavouriteSectionEntity>
                val vm = receiver as SectionListViewModel
                val models = entities.mapTo(ArrayList(entities.size)) { entity ->
                    SectionModel(
                        entity.programImage,
                        entity.podcastImage,
                        entity.programName,
                        entity.id,
                        "",
                        entity.normalizedName,
                        entity.programId,
                        entity.programPresenter,
                    )
                }
                // Assigned before either callback so that loadedCallback receives the freshly
                // built list through vm.sectionModels.
                vm.sectionModels = models
                // An empty result goes to emptyCallback with no sections; otherwise loadedCallback
                // gets the state plus the same list.
                if (models.isEmpty()) {
                    val loaded = SectionListState.DataLoaded()
                    loaded.sections = emptyList()
                    vm.emptyCallback.invoke(loaded)
                } else {
                    val loaded = SectionListState.DataLoaded()
                    loaded.sections = models
                    vm.loadedCallback.invoke(loaded, vm.sectionModels)
                }
            }
            // The ads request failed: the news is published without ads.
            3 -> (receiver as SerNewsViewModel).failureAds(arg0 as ErrorEntity)
            4 -> (receiver as NewsDetailViewModel).emptyStateLiveData.l(
                SerNewsDetailState.NewsDetailEmptyState(true),
            )
            5 -> {
                val station = arg0 as RadioStationEntity
                val vm = receiver as MinimizedPlayerViewModel
                // The title is set before the lookup, so it shows whatever the lookup returns.
                vm.currentTitle = station.name
                val id = station.id
                // A null station id falls back to a fixed default, so the use case never receives
                // null.
                val stationId = id ?: "001000"
                // Seconds are dropped from the current time before it is passed on.
                val currentTime = t5_2.n(DateUtils.getNowWithoutSeconds())
                // DispatchFunction2 kind 4 posts MinimizedPlayerEffect.Dismissed;
                // PlayerDispatchFunction kind 3 handles the other outcome.
                vm.liveInfoUseCase.execute(
                    stationId,
                    currentTime,
                    DispatchFunction2(vm, 4),
                    PlayerDispatchFunction(vm, 3),
                )
            }
            // userData() is called once per field, while the privacy code comes from
            // selectedPrivacy().
            6 -> (receiver as CompleteDataViewModel).let { vm ->
                vm.registerUseCase.execute(
                    vm
                        .userData()
                        .name,
                    vm
                        .userData()
                        .surname,
                    vm
                        .userData()
                        .email,
                    vm
                        .selectedPrivacy()
                        .code,
                    vm
                        .userData()
                        .password,
                    RegisterDispatchFunction(vm, 5),
                    UserDispatchFunction(vm, 7),
                )
            }
            // Name, surname, email and password come from getLoginData(), but the code comes from
            // getRegisterData().
            7 -> (receiver as RegisterViewModel2).let { vm ->
                vm.login.execute(
                    vm
                        .getLoginData()
                        .name,
                    vm
                        .getLoginData()
                        .surname,
                    vm
                        .getLoginData()
                        .email,
                    vm
                        .getRegisterData()
                        .code,
                    vm
                        .getLoginData()
                        .password,
                    DispatchFunction3(vm, 5),
                    DispatchFunction4(vm, 5),
                )
            }
            // Without a current station nothing is posted and the list is dropped.
            8 -> {
                val list = arg0 as List<Nothing>
                val vm = receiver as CalreRioViewModel
                val station = vm.currentRadioStation
                if (station != null) {
                    vm.localPodcastsLiveData.i(
                        CalreRioState.LocalPodcastsState(
                            list,
                            station,
                            vm.loggedUseCase.userRepository.isLogged(),
                        ),
                    )
                }
            }
            // The list is only stored; nothing is posted here.
            9 -> (receiver as CalreRioViewModel).categoryList =
                arg0 as List<Nothing>
            10 -> (receiver as MiviRaListViewModel).failure(
                arg0 as ErrorEntity,
            )
            11 -> PodcastDetailViewModel.handleLastPodcastAudios(
                receiver as PodcastDetailViewModel,
                arg0 as List<Nothing>,
            )
            12 -> {
                val vm = receiver as ProgramDetailViewModel
                vm.detailData.l(vm.getDetailState())
            }
            else -> SectionsProgramDetailViewModel.successAds(
                receiver as SectionsProgramDetailViewModel,
                arg0 as List<Nothing>,
            )
        }
        // Returns Unit whatever the branch.
        return Unit
    }

    private companion object {
        /**
         * FunctionReference equality compares owner, name, signature, flags and bound receiver but
         * not kind. Two instances with the same receiver and default metadata therefore compare
         * equal even when their kinds differ.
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
