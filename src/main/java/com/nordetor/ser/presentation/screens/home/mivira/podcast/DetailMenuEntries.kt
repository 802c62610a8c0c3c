package com.nordetor.ser.presentation.screens.home.mivira.podcast

import com.nordetor.ser.common.entities.DownloadProgressEntity
import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem

/**
 * The contextual-menu entry of an audio row with the menu's [list] of rows; activated tells the
 * menu the audio is already downloaded.
 */
fun DetailDomainEntity.AudioDomainEntity.toView(sectionId: String, list: List<ContextualItem>) =
    ContextualDialogViewEntry(
        id = audioId,
        sectionId = sectionId,
        idProgram = programId,
        title = audioName,
        image = audioImage,
        duration = audioLength ?: "",
        typeElement = "audio",
        contentUrl = audioUrl?.audioUrl ?: "",
        tfpUrl = audioUrl?.tfpUrl ?: "",
        publicationDateStart = audioPublicationDate ?: "",
        nameProgram = tagProgramName,
        activated = progressDownload.value?.status == DownloadProgressEntity.DownloadStatus.SUCCESS,
        listItem = list
    )

/** The contextual-menu entry of the latest-programme row, as for an audio row. */
fun DetailDomainEntity.LastProgramDomainEntity.toView(sectionId: String, list: List<ContextualItem>) =
    ContextualDialogViewEntry(
        id = id,
        sectionId = sectionId,
        idProgram = programId,
        title = audioTitle,
        image = audioImage,
        duration = audioLength ?: "",
        typeElement = "audio",
        contentUrl = audioUrl.audioUrl,
        tfpUrl = audioUrl.tfpUrl,
        publicationDateStart = audioPublicationDate ?: "",
        nameProgram = tagProgramName,
        activated = progressDownload.value?.status == DownloadProgressEntity.DownloadStatus.SUCCESS,
        listItem = list
    )

/** The participate menu's entry, which names no section and no programme (null: none). */
fun ContextualDialogViewEntry(title: String, listItem: List<ContextualItem>, typeElement: String, position: Int, sectionId: String?, programId: String?) =
    ContextualDialogViewEntry(title = title, listItem = listItem, typeElement = typeElement, position = position, sectionId = sectionId.orEmpty(), idProgram = programId.orEmpty())
