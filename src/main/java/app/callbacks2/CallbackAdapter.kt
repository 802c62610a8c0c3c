/*
 * Dispatches one callback onto one of several view models, chosen by an integer code fixed when
 * the adapter is built. Each call to invoke casts the bound receiver to the view model for that
 * code and the argument to the type that branch expects, then updates that view model's LiveData,
 * events or state. The full constructor hands the reference metadata to FunctionReferenceImpl and
 * stores the code, while the one-argument constructor fixes the code to 6. A receiver or argument
 * that does not match its code fails the cast.
 */
package app.callbacks2

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.Card
import com.nordetor.ser.common.entities.OmniStudioPodcastEntity
import com.nordetor.ser.common.entities.SectionEntity
import com.nordetor.ser.common.entities.programDetail.PodcastEntity
import com.nordetor.ser.presentation.entities.PreferencePrivacyViewEntity
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.grill.GrillFragmentState
import com.nordetor.ser.presentation.screens.grill.GrillViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListEffect
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListState
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.PodcastCoverViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailTransition
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel as ProgramSectionsViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.podcast.OriginalPodcastModel
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileViewModel
import com.nordetor.ser.presentation.screens.home.seryo.profile.ProfileTransition
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsViewModel
import com.nordetor.ser.presentation.screens.login.LoginEffect
import com.nordetor.ser.presentation.screens.login.LoginState
import com.nordetor.ser.presentation.screens.login.LoginViewModel
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberState
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberViewModel
import com.nordetor.ser.presentation.screens.player.MinimizedPlayerEffect
import com.nordetor.ser.presentation.screens.player.PlayerViewModel
import com.nordetor.ser.presentation.screens.register.CompleteDataViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import kotlin.jvm.internal.FunctionReferenceImpl
import offline.OfflineEffect
import offline.OfflineViewModel
import java.util.Locale
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinState
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinsViewModel

/**
 * Bound function reference whose behaviour on the bound receiver
 * is selected by [adaptingCode].
 */
class CallbackAdapter : FunctionReferenceImpl, (Any?) -> Any? {

    /**
     * Selects the branch in invoke and is set once in a constructor; any value without its own
     * branch falls through to the else branch.
     */
    @JvmField
    val adaptingCode: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        adaptingCode: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.adaptingCode = adaptingCode
    }

    /**
     * Fixes arity 1 and describes PlayerViewModel.errorDirect taking an ErrorEntity, with code 6,
     * so invoke dismisses the minimized player whatever argument arrives.
     */
    constructor(receiver: Any?) : super(
        1,
        receiver,
        PlayerViewModel::class.java,
        "errorDirect",
        "errorDirect(Lcom/nordetor/serdata/entities/ErrorEntity;)V",
        0
    ) {
        this.adaptingCode = 6
    }

    /**
     * Despite its name, the parameter holds whatever the chosen branch expects (a list, a Boolean
     * or an entity), and several branches ignore it.
     */
    override fun invoke(error: Any?): Any? {
        when (adaptingCode) {
            0 -> {
                // A null image becomes an empty string for both image fields and a null
                // normalizedName also becomes empty, so an entity with a null image and
                // normalizedName "abc" yields a model with "", "", name, presenter and "abc".
                val listOmniStudio = (error as List<PodcastEntity>)
                    .map {
                        OriginalPodcastModel(
                            it.id,
                            it.image ?: "",
                            it.image ?: "",
                            it.name,
                            it.presenter,
                            it.normalizedName ?: ""
                        )
                    }
                with(receiver as MyContentViewModel) {
                    // The list is stored before buildAndPostContent so that the refresh reads the
                    // new podcasts.
                    podcasts = ArrayList(listOmniStudio)
                    buildAndPostContent()
                }
            }
            // The argument is ignored; setValue, unlike postValue, must run on the main thread.
            1 -> (receiver as EditProfileViewModel).events.setValue(ProfileTransition.ShowError)
            2 -> {
                (receiver as SettingsViewModel).postError(error as ErrorEntity)
            }
            4 -> {
                // Only false posts Dismissed and true does nothing; postValue may be called from
                // any thread, and a null argument fails the cast.
                if (!(error as Boolean)) {
                    (receiver as OfflineViewModel).events.postValue(OfflineEffect.Dismissed)
                }
            }
            5 -> {
                // InvalidEmail maps to reset code 1, UserNoExist to 2 and any other error to 0,
                // always with false as the second value.
                when (error as ErrorEntity) {
                    is ErrorEntity.InvalidEmail -> (receiver as PasswordRememberViewModel).resetLiveData.setValue(
                        PasswordRememberState.ResetState(1, false)
                    )

                    is ErrorEntity.UserNoExist -> (receiver as PasswordRememberViewModel).resetLiveData.setValue(
                        PasswordRememberState.ResetState(2, false)
                    )

                    else -> (receiver as PasswordRememberViewModel).resetLiveData.setValue(
                        PasswordRememberState.ResetState(0, false)
                    )
                }
            }
            // The argument is ignored, so any error reaching this code only dismisses the
            // minimized player.
            6 -> (receiver as PlayerViewModel).events.setValue(MinimizedPlayerEffect.Dismissed)
            // The station entity is wrapped unchanged as the favourite program state.
            10 -> (receiver as GrillViewModel).favouriteProgramLiveData.setValue(
                GrillFragmentState.FavouriteProgram(
                    error as RadioStationEntity
                )
            )
            // The argument is ignored; passing bound references to failure and successFavNoAds
            // routes the use case result back to this same view model.
            11 -> {
                with(receiver as CalreRioViewModel) {
                    getCurrentRadioStationUseCase(
                        this::failure,
                        this::successFavNoAds
                    )
                }
            }
            // Runs exactly the same request as code 11.
            12 -> {
                with(receiver as CalreRioViewModel) {
                    getCurrentRadioStationUseCase(
                        this::failure,
                        this::successFavNoAds
                    )
                }
            }
            // Only the socialWeb value of the podcast entity is passed on, as the URL to open.
            15 -> (receiver as PodcastCoverViewModel).events.setValue(
                MiviRaListEffect.OpenExternalUrl(
                    (error as OmniStudioPodcastEntity).socialWeb
                )
            )
            16 -> (receiver as BulletinsViewModel).bulletinesLiveData.setValue(BulletinState.BulletinesFailure)
            17 -> {
                with(receiver as PodcastDetailViewModel) {
                    // The detail state is rebuilt and set before the failure event is emitted, in
                    // that order.
                    detailLiveData.value = getDetailState()
                    events.value = PodcastDetailTransition.PodcastFailureEvent
                }
            }
            // The list is handed over as it arrives, with no mapping.
            18 -> (receiver as ProgramDetailViewModel).attachTabContent(error as List<DetailDomainEntity>)
            else -> with(receiver as ProgramSectionsViewModel) {
                // Every code without its own branch, such as 3, 7 to 9, 13, 14 or anything above
                // 18, lands here and ignores the argument.
                programDetailLiveData.value = getProgramDetail()
            }
        }
        // Each branch ends here, so the function type always yields Unit.
        return Unit
    }
}
