package com.nordetor.ser.presentation.components.contextualdialog

import android.os.Parcelable
import com.nordetor.ser.common.entities.ProgramEntity
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * What the contextual (long-press / options) dialog shows for one element and hands back to its
 * listener: the element's ids, title, image and type ("audio", "program", "section", "podcast"...),
 * with the playback details of an audio. activated tells whether the element is already saved.
 */
@Parcelize
data class ContextualDialogViewEntry(
    val id: String = "",
    val sectionId: String = "",
    val idProgram: String = "",
    val title: String = "",
    val image: String = "",
    val duration: String = "",
    val programs: ArrayList<ProgramEntity>? = null,
    val typeElement: String = "",
    val position: Int = 0,
    val contentUrl: String = "",
    val tfpUrl: String = "",
    val publicationDateStart: String = "",
    val typeRadio: String = "",
    val nameProgram: String = "",
    val nameSection: String = "",
    val presenter: String = "",
    val activated: Boolean = false,
    /** The rows the menu offers for the element. */
    val listItem: @RawValue List<ContextualItem> = emptyList()
) : Parcelable
