package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import app.presentation.register.BaseViewModel
import app.push.unsubscribe.UnsubscribeSectionViewModel
import com.nordetor.ser.common.entities.FavouriteSectionEntity
import com.nordetor.serdata.entities.ErrorEntity
import org.koin.core.context.GlobalContext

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

    init {
        observables.add(dataLoaded)
    }

    fun manageSectionsSuccess(entities: List<FavouriteSectionEntity>) {
        val models = entities.map {
            SectionModel(it.imageSection, it.imageProgram, it.value, it.id, it.nameProgram, it.section, it.idProgram, it.presenter)
        }
        sectionModels = models
        dataLoaded.postValue(SectionListState.DataLoaded(models))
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
