package com.nordetor.ser.presentation.screens.home.seryo.myplaylist.items

import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem

/**
 * The contextual-menu entry of a playlist audio with the menu's [options]; it maps back to the same
 * audio through ContextualDialogViewEntry.toDomain().
 */
fun MyPlaylistAudioModel.toContextualDialogEntry(options: List<ContextualItem>) = ContextualDialogViewEntry(
    id = audio.audioId,
    sectionId = audio.sectionId,
    idProgram = audio.programId,
    title = audio.audioName,
    image = audio.audioImage,
    duration = audio.audioLength.toString(),
    typeElement = "audio",
    contentUrl = audio.audioUrl.audioUrl,
    tfpUrl = audio.audioUrl.tfpUrl,
    publicationDateStart = audio.publicationDateStart,
    typeRadio = audio.tagRadioStationName,
    nameProgram = audio.tagProgramName,
    nameSection = audio.tagSectionName,
    presenter = audio.presenterName,
    activated = options.any { it.type == ContextualDialogTransition.ContextualAction.SAVE && it.isButton },
    listItem = options
)
