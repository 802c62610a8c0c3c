package com.nordetor.ser.presentation.screens.newsdetail

import com.nordetor.ser.common.entities.AudioEntity
import com.nordetor.ser.common.entities.NewsDetailAudioEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogTransition
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem
import com.nordetor.serdata.entities.audio.AudioUrlEntity

/** The audio of a news block as the player, favourites and downloads take it. */
fun NewsDetailAudioEntity.toDomain() = AudioEntity(
    audioId = id,
    audioName = title,
    publicationDateStart = date,
    audioLength = duration.toIntOrNull() ?: -1,
    audioUrl = AudioUrlEntity(url, urlTfp),
    tagRadioStationName = tagRadioStationName,
    tagProgramName = tagProgramName,
    tagSectionName = tagSectionName
)

/**
 * The contextual-menu entry of a news audio with the menu's [list] of rows; activated tells the
 * menu the audio is already saved (its SAVE row is on).
 */
fun NewsDetailAudioEntity.toView(list: List<ContextualItem>) = ContextualDialogViewEntry(
    id = id,
    title = title,
    duration = duration,
    typeElement = "audio",
    contentUrl = url,
    tfpUrl = urlTfp,
    publicationDateStart = date,
    nameProgram = tagProgramName,
    nameSection = tagSectionName,
    typeRadio = tagRadioStationName,
    activated = list.any { it.type == ContextualDialogTransition.ContextualAction.SAVE && it.isButton },
    listItem = list
)

/** The audio a contextual-menu entry stands for. */
fun ContextualDialogViewEntry.toDomain() = AudioEntity(
    sectionId = sectionId,
    audioId = id,
    programId = idProgram,
    publicationDateStart = publicationDateStart,
    programName = nameProgram,
    audioName = title,
    presenterName = presenter,
    audioLength = duration.toIntOrNull() ?: -1,
    audioImage = image,
    audioUrl = AudioUrlEntity(contentUrl, tfpUrl),
    tagRadioStationName = typeRadio,
    tagProgramName = nameProgram,
    tagSectionName = nameSection
)
