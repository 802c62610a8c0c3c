package com.nordetor.ser.presentation.screens.grill.grillViewPagerFragment

import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualItem

/**
 * The programme menu's entry as the schedule builds it: the rows under contextualItems, the
 * duration as a number, the programme's normalized name (the share row's programme link reads it
 * as tagProgramName); the programme id stands as sectionId too, which the menu's "Ver programa"
 * (navigateToProgramDetail) reads.
 */
fun ContextualDialogViewEntry(
    id: String,
    idProgram: String,
    title: String,
    image: String,
    radioStationId: String,
    contextualItems: List<ContextualItem>,
    typeElement: String,
    duration: Int,
    normalizedName: String,
    radioStationNormalized: String
) = ContextualDialogViewEntry(
    id = id,
    sectionId = idProgram,
    idProgram = idProgram,
    title = title,
    image = image,
    duration = duration.toString(),
    typeElement = typeElement,
    listItem = contextualItems,
    radioStationNormalized = radioStationNormalized,
    tagProgramName = normalizedName,
    radioStationId = radioStationId
)
