/*
 * Adapts a one-argument callback into a Kotlin function reference bound to a view model, where an
 * integer kind picks what runs on invoke. The secondary constructor supplies the reflective
 * metadata FunctionReferenceImpl reports, naming a matching method for kinds 9, 10, 12 and 13 and
 * the FakeSplashViewModel failure method for every other kind. invoke then casts the payload and
 * the bound receiver to the types that kind expects, forwards to a view model method or writes its
 * state directly, and returns B_2.a.
 */
package app.callbacks4

import Ig.l_2
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.home.HomeState
import com.nordetor.ser.presentation.screens.home.HomeViewModel
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.PodcastCoverViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaState
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramSectionsViewModel
import com.nordetor.ser.presentation.screens.login.LoginRegisterViewModel
import com.nordetor.ser.presentation.screens.login.LoginState
import com.nordetor.ser.presentation.screens.news.NewsViewModel
import com.nordetor.ser.presentation.screens.newsdetail.NewsDetailViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaState
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramState
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramViewModel
import com.nordetor.serdata.entities.Empty
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity
import kotlin.jvm.internal.FunctionReferenceImpl
import ug.B_2
import vg.t_2

class FunctionReferenceAdapter(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), l_2<Any?, Any?> {
    /**
     * Kind 9, for example, yields owner CalreRioViewModel, name getTabSuccess and descriptor
     * (Ljava/util/List;)V, which is a method taking a List and returning void; arity 1 matches
     * invoke's single parameter.
     */
    constructor(receiver: Any, kind: Int) : this(
        arity = 1,
        receiver = receiver,
        owner = when (kind) {
            9 -> CalreRioViewModel::class.java
            10 -> MiviRaListViewModel::class.java
            12 -> ProgramDetailViewModel::class.java
            13 -> ProgramSectionsViewModel::class.java
            else -> FakeSplashViewModel::class.java
        },
        name = when (kind) {
            9 -> "getTabSuccess"
            10 -> "failureAds"
            12 -> "successAds"
            13 -> "successList"
            else -> "failure"
        },
        signature = when (kind) {
            9 -> "getTabSuccess(Ljava/util/List;)V"
            10 -> "failureAds(Lcom/nordetor/serdata/entities/ErrorEntity;)V"
            12 -> "successAds(Ljava/util/List;)V"
            13 -> "successList(Ljava/util/List;)V"
            else -> "failure(Lcom/nordetor/serdata/entities/ErrorEntity;)V"
        },
        flags = 0,
        kind = kind,
    )

    /**
     * Casts to List<Nothing> check only that the payload is a List, since element types are erased
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch casts before touching state, so a wrong payload or receiver throws
        // ClassCastException with nothing changed; kind 13 and every other unmatched kind,
        // negatives included, land in the else branch.
        when (kind) {
            0 -> {
                // The bare cast only checks the payload type; this branch never reads it.
                p1 as Empty
                val viewModel = receiver as LoginRegisterViewModel
                // Assigning value dispatches to observers synchronously and, as LiveData requires,
                // must happen on the main thread.
                viewModel.stateLiveData.value = LoginState.Register(0)
                viewModel.registerFlag.set(true)
            }
            1 -> {
                p1 as ErrorEntity
                NewsViewModel.onFailure(receiver as NewsViewModel)
            }
            2 -> {
                val entity = p1 as ErrorEntity
                (receiver as NewsDetailViewModel).failure(entity)
            }
            3 -> {
                val entity = p1 as RadioStationEntity
                val viewModel = receiver as RenraRiaViewModel
                // The station is stored before the state is emitted, so an observer reacting
                // synchronously already sees the field updated.
                viewModel.superFavouriteStation = entity
                viewModel.stateLiveData.value = RenraRiaState.SuperFavouriteRadioStation(entity)
            }
            4 -> {
                val entity = p1 as ErrorEntity
                (receiver as FakeSplashViewModel).failure(entity)
            }
            5 -> {
                p1 as Empty
                RegisterViewModel2.onRegisterSuccess(receiver as RegisterViewModel2)
            }
            6 -> {
                val entity = p1 as ErrorEntity
                val viewModel = receiver as SearchProgramViewModel
                viewModel.failure(entity)
                // Unlike the value assignments in other branches, postValue may run on any thread
                // and reaches observers on a later main-thread pass.
                viewModel.stateLiveData.postValue(SearchProgramState.UpdateSearch(14, t_2.a))
            }
            7 -> {
                val entity = p1 as RadioStationEntity
                val viewModel = receiver as HomeViewModel
                entity.id
                // The single station is wrapped in a one-element list.
                viewModel.stateLiveData.value = HomeState.FavouriteStationsState(listOf(entity))
            }
            8 -> {
                val entity = p1 as ErrorEntity
                (receiver as CalreRioViewModel).failure(entity)
            }
            9 -> {
                val list = p1 as List<Nothing>
                val viewModel = receiver as CalreRioViewModel
                viewModel.tabs = list
                viewModel.showTabs()
            }
            10 -> {
                p1 as ErrorEntity
                // The receiver is passed explicitly to a method reached through the class name,
                // not called on the instance.
                MiviRaListViewModel.failureAds(receiver as MiviRaListViewModel)
            }
            11 -> {
                p1 as ErrorEntity
                val viewModel = receiver as PodcastCoverViewModel
                // On an error this branch only ends the loading state; the error entity is not
                // passed on.
                viewModel.stateLiveData.value = MiviRaState.Loading(false)
            }
            12 -> {
                val list = p1 as List<Nothing>
                ProgramDetailViewModel.successAds(receiver as ProgramDetailViewModel, list)
            }
            else -> {
                val list = p1 as List<Nothing>
                ProgramSectionsViewModel.successList(receiver as ProgramSectionsViewModel, list)
            }
        }
        // Every branch that does not throw ends here.
        return B_2.a
    }
}
