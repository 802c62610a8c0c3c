package com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs

import com.nordetor.ser.common.entities.ProgramEntity
import com.nordetor.serdata.entities.ErrorEntity

/**
 * Turns the user's favourite programmes into list models and hands the result on: an empty list
 * to onEmpty, anything else to onLoaded together with the models.
 */
class ProgramListViewModel(
    val onEmpty: (ProgramListState.DataLoaded) -> Unit,
    val onLoaded: (ProgramListState.DataLoaded, List<ProgramModel>?) -> Unit,
) {
    /** Null until the first list arrives. */
    var programs: List<ProgramModel>? = null

    fun manageProgramsSuccess(list: List<ProgramEntity>) {
        val models = list.map {
            ProgramModel(it.programId, it.programImage, it.podcastImage ?: "", it.programName, it.presenter, it.normalizedName)
        }
        programs = models
        if (models.isEmpty()) {
            onEmpty.invoke(ProgramListState.DataLoaded(emptyList()))
        } else {
            onLoaded.invoke(ProgramListState.DataLoaded(models), models)
        }
    }

    /** A failure shows the empty list unless programmes were already shown. */
    fun manageError(error: ErrorEntity) {
        if (programs.isNullOrEmpty()) {
            onEmpty.invoke(ProgramListState.DataLoaded(emptyList()))
        }
    }
}
