package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import app.push.unsubscribe.UnsubscribeSectionViewModel
import com.nordetor.ser.common.entities.FavouriteSectionEntity
import com.nordetor.serdata.entities.ErrorEntity
import org.koin.core.context.GlobalContext
import androidx.lifecycle.viewModelScope
import app.sectiondetail.SectionDetailRepository
import com.nordetor.ser.common.entities.programDetail.SectionDetailEntity
import favourites.ObserveFavouritesSections
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mapper.ResponseMapper
import result.Result

/**
 * The user's favourite sections. The list is handed in through manageSectionsSuccess (or
 * manageError) by whoever fetched it, and shown as DataLoaded; an empty result shows the empty
 * layout.
 */
class SectionListViewModel(val analyticsManager: AnalyticsManager) :
    BaseViewModel<SectionListState, SectionListTransition>(analyticsManager) {

    val dataLoaded = MutableLiveData<SectionListState.DataLoaded>()

    /** Null until the first list arrives. */
    var sectionModels: List<SectionModel>? = null

    /** Removes the push tags of a section the user stops following. */
    val programsRepository = lazy(LazyThreadSafetyMode.NONE) {
        GlobalContext.get().get<UnsubscribeSectionViewModel>()
    }

    private val favouriteSections = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<ObserveFavouritesSections>() }
    private val sectionDetails = lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<SectionDetailRepository>() }

    /** Reads the followed sections from the section service (the name the first commit's retry calls it by). */
    val getSectionsUseCase = lazy(LazyThreadSafetyMode.NONE) { SectionsLoader() }

    init {
        observables.add(dataLoaded)
        favouriteSections.value.observe(::manageError) { ids -> getSectionsUseCase.value.execute(ids, ::manageError, ::manageSectionsSuccess) }
    }

    /** Each followed section, in the order followed; ids the service does not answer are left out. */
    inner class SectionsLoader {
        fun execute(ids: List<String>, onError: (ErrorEntity) -> Unit, onSuccess: (List<FavouriteSectionEntity>) -> Unit) {
            viewModelScope.launch {
                onSuccess(sectionDetails.value.sectionsOf(ids)
                    .map { FavouriteSectionEntity(it.id, it.programId, it.radioStationId, it.presenters.joinToString(), "", it.normalizedName, it.name, "", "", it.image) })
            }
        }
    }

    fun manageSectionsSuccess(entities: List<FavouriteSectionEntity>) {
        val models = entities.map {
            SectionModel(it.imageSection, it.imageProgram, it.value, it.id, it.nameProgram, it.section, it.idProgram, it.presenter)
        }
        sectionModels = models
        dataLoaded.postValue(SectionListState.DataLoaded(models))
    }

    override fun onCleared() {
        super.onCleared()
        favouriteSections.value.scope.cancel()
    }

    /** A failure shows the empty layout unless sections are already shown. */
    fun manageError(error: ErrorEntity) {
        if (sectionModels.isNullOrEmpty()) {
            dataLoaded.postValue(SectionListState.DataLoaded(emptyList()))
        }
    }

    // Always reported as confirmed and with the fixed push text, like the other lists of the area.
    fun trackElementClick(
        screenName: String?, dataButton: String, id: String, title: String, isConfirmed: Boolean,
        duration: String, typeOfElement: String, pushBoolean: String?
    ) {
        analyticsManager.trackContentClick(
            screenName.orEmpty(), dataButton, true, id, title, duration, typeOfElement,
            "no tenemos esa información", ""
        )
    }
}

/** Each section of [ids] from the section service, in their order; ids the service does not answer are left out. */
internal suspend fun SectionDetailRepository.sectionsOf(ids: List<String>): List<SectionDetailEntity> = ids.mapNotNull { id ->
    (runCatching { ResponseMapper.map(service.getSectionDetail(id)) }.getOrNull() as? Result.SuccessState<SectionDetailEntity>)?.data
}
