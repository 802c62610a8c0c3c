/*
 * Routes a one-argument callback to one of many view models. The receiver and an integer case
 * index are stored when the reference is built. Each invoke switches on that index, casts the
 * receiver (and the argument where one is used) to the expected type, and then updates that view
 * model's LiveData or events, or starts its use cases. The secondary constructor fills the owner,
 * name and signature metadata of the function-reference base from the same index. Callers must
 * pair each index with a receiver of the matching type, or the call fails with ClassCastException
 * when invoked.
 */
package app.ui.programs

import callbacks.ViewModelAction
import callbacks.ViewModelCallback
import callbacks.ViewModelFunction
import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.programDetail.CrossPodcastEntity
import com.nordetor.ser.common.entities.user.SplashEntity
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashTransition
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioTransition
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.CrossPodcastViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaTransition
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaViewModel
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinesViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramsViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramSectionsViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListLoader
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListState
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistLoader
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistState
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.MyPlaylistViewModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAdapterModel
import com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items.MyPlaylistAudioModel
import com.nordetor.ser.presentation.screens.login.LoginConfirmViewModel
import com.nordetor.ser.presentation.screens.login.NewPasswordState
import com.nordetor.ser.presentation.screens.login.RecoveryPasswordViewModel
import com.nordetor.ser.presentation.screens.player.PlayerTransition
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import com.nordetor.ser.presentation.screens.register.RegisterState
import com.nordetor.ser.presentation.screens.register.RegisterSuccessViewModel
import com.nordetor.ser.presentation.screens.register.RegisterTransition
import com.nordetor.ser.presentation.screens.register.RegisterViewModel
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.SerCoverEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import concurrency.Launchers
import handlers.MailResultReference
import kotlin.jvm.internal.FunctionReferenceImpl
import naming.ClassNames
import references.ErrorMailReference
import references.SuccessMailReference
import app.presentation.register.ScreenTransition
import signup.SignUpTask
import splash.SplashConfirmationTask

/**
 * Bound function reference whose [caseIndex] selects which receiver callback [invoke] runs.
 */
class FunctionReferenceAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Always builds an arity-1 reference with flags 0. The owner class is chosen for 6, 7, 14 and
     * 15, but name and signature are chosen only for 6, 7 and 14. Every other index gets the else
     * values.
     */
    constructor(receiver: Any?, caseIndex: Int) : this(
        1,
        receiver,
        when (caseIndex) {
            6 -> FakeSplashViewModel::class.java
            7 -> RegisterSuccessViewModel::class.java
            14 -> PodcastViewModel::class.java
            15 -> ProgramsViewModel::class.java
            else -> MyPlaylistViewModel::class.java
        },
        when (caseIndex) {
            6 -> "successSplashAds"
            7 -> "success"
            14 -> "failureAds"
            else -> "crossPodcastParametersFeatured"
        },
        when (caseIndex) {
            6 -> "successSplashAds(Lcom/nordetor/ser/common/entities/user/SplashEntity;)V"
            7 -> "success(Lcom/nordetor/serdata/entities/Empty;)V"
            14 -> "failureAds(Lcom/nordetor/serdata/entities/ErrorEntity;)V"
            else -> "crossPodcastParametersFeatured(Lcom/nordetor/serdata/entities/ErrorEntity;)V"
        },
        0,
        caseIndex,
    )

    /**
     * Every branch returns Unit, so the result exists only to satisfy the (Any?) -> Any? type. An
     * index outside 0 to 15, including a negative one, reaches the final else branch and is
     * treated as a ProgramSectionsViewModel receiver.
     */
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> {
            val vm = receiver as ProgramListLoader
            val current = vm.programs
            // An empty list is posted only when nothing is loaded yet. If programs already holds
            // entries, the call changes nothing, and value is never read.
            if (current == null || current.isEmpty()) {
                vm.programListLiveData.invoke(
                    ProgramListState.DataLoaded(emptyList()),
                )
            }
            Unit
        }

        1 -> {
            val audios = value as List<AudioEntity>
            val vm = receiver as MyPlaylistLoader
            // Each audio is wrapped with all four flags false, empty strings and 0L. The new list
            // replaces vm.audios before favourites are marked, and since the same model objects
            // are stored, later readers of vm.audios see the marks.
            val models = audios.mapTo(ArrayList(audios.size)) { MyPlaylistAudioModel(it, false, false, false, false, "", "", 0L) }
            vm.audios = models
            val curAudios: List<MyPlaylistAudioModel> = if (models.isEmpty()) emptyList() else models
            val favorites = vm.favoriteAudios ?: emptyList()
            // A model is marked as favourite when any favourite has the same audioId. For example,
            // audioId 42 present in favoriteAudios sets isFavorite to true. A null favourites list
            // leaves every model unmarked.
            curAudios.forEach { model ->
                model.isFavorite = favorites.firstOrNull { model.audio.audioId == it.audio.audioId } != null
            }
            val section = if (curAudios.isEmpty()) {
                MyPlaylistAdapterModel.AudioItemModel(emptyList())
            } else {
                MyPlaylistAdapterModel.AudioItemModel(curAudios)
            }
            val reachedMaxLimit = vm.serUser.value.limits.isMaxReached()
            // An empty playlist goes to the state LiveData and a non-empty one goes to the update
            // LiveData. Both carry the same section and max-limit flag.
            if (curAudios.isEmpty()) {
                vm.myPlaylistStateLiveData.invoke(
                    MyPlaylistState.DataLoaded(section, reachedMaxLimit),
                )
            } else {
                vm.myPlaylistUpdateLiveData.invoke(
                    MyPlaylistState.DataLoaded(section, reachedMaxLimit),
                )
            }
            Unit
        }

        2 -> {
            val error = value as ErrorEntity
            val vm = receiver as MyPlaylistViewModel
            vm.events.value = ScreenTransition.Failure(error)
            Unit
        }

        3 -> {
            val vm = receiver as LoginConfirmViewModel
            val email = vm.getLogin().email
            val password = vm.getLogin().password
            val source = vm.getLogin().source
            // Credentials are read from getLogin() when invoke runs, not when this reference was
            // built. The sign-in result is reported through two callbacks bound to the same view
            // model, with indices 2 and 3.
            vm.login.signIn(
                email,
                password,
                source,
                ViewModelCallback(vm, 2),
                ViewModelAction(vm, 3),
            )
            Unit
        }

        4 -> {
            val vm = receiver as RecoveryPasswordViewModel
            vm.newPasswordLiveData.value = NewPasswordState.NewPassword(false)
            Unit
        }

        5 -> {
            val vm = receiver as PlayerViewModel
            vm.events.value = PlayerTransition.Failure
            Unit
        }

        6 -> {
            val success = value as SplashEntity
            val vm = receiver as FakeSplashViewModel
            FakeSplashViewModel.logMessage("successSplashAds")
            // The confirmation task is launched only for a non-empty confirmation, but SplashReady
            // is emitted either way.
            if (success.confirmation.isNotEmpty()) {
                FakeSplashViewModel.logMessage("successSplashAds confirmation")
                val confirmation = success.confirmation
                val confirmer = vm.splashConfirmer
                Launchers.launch(confirmer, null, SplashConfirmationTask(confirmer, confirmation, null), 3)
            }
            vm.events.value = FakeSplashTransition.SplashReady(success)
            Unit
        }

        7 -> {
            val vm = receiver as RegisterSuccessViewModel
            vm.handleSuccess()
            Unit
        }

        8 -> {
            val error = value as ErrorEntity
            val vm = receiver as RegisterViewModel
            // Picks the follow-up from the error's subtype. Only the last four branches emit
            // ShowLoading(false). The ActivateWithoutPwd and ActivationPending branches leave the
            // loading state alone while sign-up or mail work goes on.
            when (error) {
                is ErrorEntity.ActivateWithoutPwd -> {
                    val email = vm.getValidation().email
                    val password = vm.getValidation().password
                    val selectedPrivacyIds = vm.buildSelectedPrivacyIds()
                    val robinsonFlag = vm.getRobinsonFlag()
                    val robinsonFlag3 = vm.getRobinson3Flag()
                    val titularFlag = vm.getTitularFlag()
                    val product = vm.getRegisterData().product
                    // Both references bind errorMail and successMail on this same view model, so
                    // the sign-up task reports its outcome back to RegisterViewModel.
                    val onFailure = ViewModelFunction(
                        1, vm, RegisterViewModel::class.java,
                        "errorMail", "errorMail(Lcom/nordetor/serdata/entities/ErrorEntity;)V", 0, 7,
                    )
                    val onSuccess = MailResultReference(
                        1, vm, RegisterViewModel::class.java,
                        "successMail", "successMail(Lcom/nordetor/serdata/entities/Empty;)V", 0, 4,
                    )
                    val signUpUseCase = vm.signUpUseCase
                    Launchers.launch(
                        signUpUseCase,
                        null,
                        SignUpTask(
                            signUpUseCase, email, password, selectedPrivacyIds, robinsonFlag, robinsonFlag3,
                            titularFlag, product, onFailure, onSuccess, null,
                        ),
                        3,
                    )
                    // The analytics event is sent as soon as the launch call returns, whatever the
                    // sign-up outcome.
                    vm.analyticsManager.sendEvent("pre_registro_ok", "basico", ClassNames.nameOf(RegisterViewModel::class))
                }
                is ErrorEntity.ActivationPending -> {
                    val email = vm.getValidation().email
                    val product = vm.getRegisterData().product
                    val onFailure = ErrorMailReference(
                        1, vm, RegisterViewModel::class.java,
                        "errorMail", "errorMail(Lcom/nordetor/serdata/entities/ErrorEntity;)V", 0, 4,
                    )
                    val onSuccess = SuccessMailReference(
                        1, vm, RegisterViewModel::class.java,
                        "successMail", "successMail(Lcom/nordetor/serdata/entities/Empty;)V", 0, 5,
                    )
                    // A pending activation only resends the mail through the use case, with false
                    // as the second argument, and does not repeat sign-up.
                    vm.signUpUseCase.sendMail(email, false, product, onFailure, onSuccess)
                }
                is ErrorEntity.RegisteredUser -> {
                    vm.events.value = RegisterTransition.ShowLoading(false)
                    vm.events.value = RegisterTransition.UserAlreadyRegistered
                }
                is ErrorEntity.InvalidEmail -> {
                    vm.events.value = RegisterTransition.ShowLoading(false)
                    // Invalid email and invalid password are reported the same way, as a Register
                    // state that carries false and the error itself.
                    vm.registerLiveData.setValue(
                        RegisterState.Register(false, error),
                    )
                }
                is ErrorEntity.PwdInvalid -> {
                    vm.events.value = RegisterTransition.ShowLoading(false)
                    vm.registerLiveData.setValue(
                        RegisterState.Register(false, error),
                    )
                }
                else -> {
                    vm.events.value = RegisterTransition.ShowLoading(false)
                    vm.events.value = RegisterTransition.GenericError
                }
            }
            Unit
        }

        9 -> {
            val station = value as RadioStationEntity
            val vm = receiver as CalreRioViewModel
            // An id of "-1" only stops the loading indicator. A real station calls
            // updateRadioStation with true, but only while pendingRefresh is false. This branch
            // sets the flag and never clears it, so later stations are dropped until the flag is
            // reset.
            if (station.id == "-1") {
                vm.events.value = CalreRioTransition.Loading(false)
            } else {
                if (!vm.pendingRefresh) {
                    vm.pendingRefresh = true
                    vm.updateRadioStation(station, true)
                }
            }
            Unit
        }

        10 -> {
            val cover = value as SerCoverEntity
            (receiver as CalreRioViewModel).onCoverLoaded(cover)
            Unit
        }

        11 -> {
            val ads = value as List<*>
            (receiver as MiviRaViewModel).mergeAdsIntoSection(ads)
            Unit
        }

        12 -> {
            val entity = value as CrossPodcastEntity
            val vm = receiver as CrossPodcastViewModel
            // postValue allows this branch to run off the main thread. The URL comes straight from
            // the entity.
            vm.events.postValue(MiviRaTransition.OpenWeb(entity.webUrl))
            Unit
        }

        13 -> {
            val error = value as ErrorEntity
            (receiver as BulletinesViewModel).postError(error)
            Unit
        }

        14 -> {
            val vm = receiver as PodcastViewModel
            // value is ignored here. The detail state is recomputed by the view model and
            // published again.
            vm.detailLiveData.value = vm.getDetailState()
            Unit
        }

        15 -> {
            val error = value as ErrorEntity
            val vm = receiver as ProgramsViewModel
            vm.events.value = ScreenTransition.Failure(error)
            Unit
        }

        else -> {
            val vm = receiver as ProgramSectionsViewModel
            // value is ignored here. The programme detail is re-read and pushed to its LiveData.
            vm.programDetailLiveData.value = vm.getProgramDetail()
            Unit
        }
    }
}
