package com.nordetor.ser.presentation.screens.home.mivira.programs.sections

import com.nordetor.ser.domain.entities.DetailDomainEntity
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem

/** A video row's fields under the names the section screen's video menu reads. */
val DetailDomainEntity.VideoDomainEntity.videoId: String get() = id
val DetailDomainEntity.VideoDomainEntity.name: String get() = title
val DetailDomainEntity.VideoDomainEntity.length: String get() = duration
val DetailDomainEntity.VideoDomainEntity.videoPublicationDate: String get() = publicationDate

/**
 * The contextual-menu entry as the section screen builds it (the section menu and a video row's
 * menu): the station slot (radioStationId) goes to radioStationNormalized, the rows to listItem,
 * the video's address to contentUrl and its date to publicationDateStart; a null sectionId (a
 * programme without podcast) is left empty.
 */
fun ContextualDialogViewEntry(
    id: String,
    sectionId: String?,
    idProgram: String = "",
    title: String,
    image: String,
    duration: String,
    radioStationId: String,
    menuItems: List<ContextualItem>,
    typeElement: String,
    position: Int,
    url: String = "",
    publicationDate: String = ""
) = ContextualDialogViewEntry(
    id = id,
    sectionId = sectionId.orEmpty(),
    idProgram = idProgram,
    title = title,
    image = image,
    duration = duration,
    typeElement = typeElement,
    position = position,
    contentUrl = url,
    publicationDateStart = publicationDate,
    listItem = menuItems,
    radioStationNormalized = radioStationId
)
