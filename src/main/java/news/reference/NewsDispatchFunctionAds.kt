/*
 * Works as a second kind-indexed callback, routing a result to a fragment or view model chosen by
 * kind. It covers ads, the location permission answer, the favourite station at startup,
 * registration errors, search results, podcast cover loading and state rebuilds. As in
 * NewsDispatchFunction, receiver and argument are cast per branch, and kinds above 10 fall to
 * ProgramDetailViewModel2.
 */
package news.reference

import android.content.SharedPreferences

import com.nordetor.ser.common.entities.AdvertismentEntity
import com.nordetor.ser.common.entities.CoverPageEntity
import com.nordetor.ser.common.entities.SearchProgramEntity
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinState
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinsViewModel
import com.nordetor.ser.presentation.screens.news.SerNewsViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaAction
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramState
import com.nordetor.ser.presentation.screens.searcher.listen.programs.SearchProgramViewModel
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2
import com.nordetor.ser.presentation.screens.home.calrerio.CalreRioViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.podcast.PodcastDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.ProgramDetailViewModel2
import com.nordetor.ser.presentation.screens.home.mivira.PodcastCoverViewModel
import com.nordetor.serdata.entities.ErrorEntity
import com.nordetor.serdata.entities.radioStation.RadioStationEntity

import coroutines.CoroutineLauncher

import detail.DetailRequest

import dispatch.FailureDispatchFunction
import dispatch.SuccessDispatchFunction

import location.RadioStationSelectorFragment

import names.KClassNames

class NewsDispatchFunctionAds(private val receiver: Any, private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> (receiver as SerNewsViewModel).handleAdsSuccess(p1 as List<AdvertismentEntity>)
            1 -> {
                // If true, location is requested next. If false, the rationale flag is stored and
                // denial is reported through the same actions value.
                val granted = p1 as Boolean
                val fragment = receiver as RadioStationSelectorFragment
                val actions = fragment.actions
                if (granted) {
                    actions.value = RenraRiaAction.RequestLocation
                } else {
                    val editor: SharedPreferences.Editor =
                        fragment.preferencesRepository.storage.sharedPreferences.edit()
                    editor.putBoolean("show_rationale_location", false)
                    // apply() commits to memory at once and writes to disk in the background,
                    // without reporting errors.
                    editor.apply()
                    actions.value = RenraRiaAction.LocationDenied
                }
            }
            2 -> {
                val station = p1 as RadioStationEntity
                val viewModel = receiver as FakeSplashViewModel
                FakeSplashViewModel.log("successFavourite")
                val name = station.name
                // The analytics name and the stored mount are both taken from the station before
                // the screen event is sent.
                viewModel.analyticsManager.stationName = name
                val normalizedName = station.normalizedName
                viewModel.preferences.save("current_mount", normalizedName)
                // Any exception from sendScreen is caught and dropped, so the name and mount saved
                // above stay in place.
                runCatching {
                    viewModel.analyticsManager.sendScreen(KClassNames.nameOf(FakeSplashViewModel::class))
                }
            }
            3 -> {
                val error = p1 as ErrorEntity
                val viewModel = receiver as RegisterViewModel2
                // Only Birthday14 errors change the form, and any other error is ignored here.
                if (error is ErrorEntity.Birthday14) {
                    viewModel.form().birthdayValid = false
                    // form() is read again after the flag change and set as the new form state
                    // value.
                    viewModel.formState.value = viewModel.form()
                }
            }
            4 -> {
                val viewModel = receiver as SearchProgramViewModel
                // Results are appended to the programs already held, not swapped in. Each element
                // is cast, so a non-SearchProgramEntity throws partway through, with the earlier
                // ones already added.
                for (program in p1 as List<*>) {
                    viewModel.programs.add(program as SearchProgramEntity)
                }
                // toList() posts a copy, so later appends do not alter the state already sent.
                // postValue lets this run off the main thread.
                viewModel.state.postValue(SearchProgramState.UpdateSearch(14, viewModel.programs.toList()))
            }
            5 -> (receiver as CalreRioViewModel).fallbackOnError()
            6 -> (receiver as MiviRaListViewModel).onAdsLoaded(p1 as List<AdvertismentEntity>)
            7 -> {
                val viewModel = receiver as PodcastCoverViewModel
                // The cover page is stored before the detail request is launched.
                viewModel.coverPage = p1 as CoverPageEntity
                val detailHolder = viewModel.detailHolder
                // A running request is cancelled before a new one is launched
                val task = detailHolder.task
                if (task != null) {
                    task.job().cancel(null)
                }
                // Both results of the detail request are routed back to this view model through
                // kind 9 of the shared success and failure functions.
                val onSuccess = SuccessDispatchFunction(viewModel, 9)
                val onFailure = FailureDispatchFunction(viewModel, 9)
                CoroutineLauncher.launch(detailHolder, null, DetailRequest(detailHolder, onSuccess, onFailure, null), 3)
            }
            8 -> {
                val viewModel = receiver as BulletinsViewModel
                // The state pairs the current bulletins with a newly built, empty
                // AdvertismentEntity.
                viewModel.state.value = BulletinState.Bulletines(viewModel.bulletins, AdvertismentEntity())
            }
            9 -> {
                val viewModel = receiver as PodcastDetailViewModel
                // The state is rebuilt wholly from the view model's current data, and the argument
                // is not read.
                viewModel.state.value = viewModel.buildState()
            }
            10 -> {
                val viewModel = receiver as ProgramDetailViewModel
                viewModel.state.value = viewModel.buildState()
            }
            else -> {
                val viewModel = receiver as ProgramDetailViewModel2
                viewModel.state.value = viewModel.buildState()
            }
        }
    }
}
