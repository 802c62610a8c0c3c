package com.nordetor.ser.presentation.components.contextualdialog

import android.os.Parcelable
import com.nordetor.ser.R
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
    var activated: Boolean = false,
    /** The rows the menu offers for the element. */
    val listItem: @RawValue List<ContextualItem> = emptyList(),
    /** Station of the element as a url part ("cadena_ser"), and its programme tag: share links. */
    val radioStationNormalized: String = "",
    val tagProgramName: String = "",
    /** WhatsApp number and mail address of a programme's "participa" rows. */
    val phone: String = "",
    val mailTo: String = "",
    /** Podcast (or, for a video, the video's) id, and the station of the element. */
    val podcastId: String = "",
    val radioStationId: String = "",
    /** The video's address and publication date (video menus). */
    val videoUrl: String = "",
    val videoPublicationDate: String = ""
) : Parcelable {

    /** The share row's names for the same fields (ContextualClickListener kind 3). */
    val audioUrl get() = contentUrl
    val urlImage get() = image
    var isActivated: Boolean
        get() = activated
        @JvmName("setIsActivated") set(value) { activated = value }

    /** The text of the follow row (R.string.follow_program) when the entry offers one, else 0: the cover's follow messages tell by it. */
    val type: Int get() = if (listItem.any { it.entityType == ContextualDialogTransition.ContextualAction.SUBSCRIBE }) R.string.follow_program else 0

    /**
     * The entry with activated set to the state its follow row (SUBSCRIBE) was switched to: the
     * sheet clears activated before it hands on a follow toggle (ContextualClickListener kind 3, branch 0).
     */
    fun followState() = apply { activated = listItem.any { it.type == ContextualDialogTransition.ContextualAction.SUBSCRIBE && it.selected } }

    /**
     * The programme detail's names for the same fields: listMenu = listItem, imageProgram = image,
     * whatsAppProgram = phone, mailProgram = mailTo. listMenu has no default, so a call without it
     * always takes the main constructor.
     */
    constructor(
        id: String = "",
        sectionId: String = "",
        podcastId: String? = "",
        title: String = "",
        imageProgram: String = "",
        duration: String = "",
        radioStationId: String = "",
        listMenu: List<ContextualItem>,
        typeElement: String = "",
        position: Int = 0,
        whatsAppProgram: String = "",
        mailProgram: String = "",
        videoUrl: String = "",
        videoPublicationDate: String = ""
    ) : this(
        id = id,
        sectionId = sectionId,
        title = title,
        image = imageProgram,
        duration = duration,
        typeElement = typeElement,
        position = position,
        listItem = listMenu,
        phone = whatsAppProgram,
        mailTo = mailProgram,
        podcastId = podcastId ?: "",
        radioStationId = radioStationId,
        videoUrl = videoUrl,
        videoPublicationDate = videoPublicationDate
    )

    /**
     * The cover's names for the same fields (CalreRioFragment's menus): title = id, audioId =
     * idProgram, programId = the name shown (title; nameProgram when an audioName is given),
     * programImage = image, items = listItem, audioUri = contentUrl, classificationTag = tfpUrl,
     * date = publicationDateStart. items has no default, so a call without it takes another
     * constructor.
     */
    constructor(
        sectionId: String = "",
        title: String = "",
        audioId: String = "",
        programId: String = "",
        programImage: String = "",
        items: List<ContextualItem>,
        typeElement: String = "",
        audioUri: String = "",
        classificationTag: String = "",
        date: String = "",
        audioName: String? = null
    ) : this(
        id = title,
        sectionId = sectionId,
        idProgram = audioId,
        title = audioName ?: programId,
        image = programImage,
        typeElement = typeElement,
        contentUrl = audioUri,
        tfpUrl = classificationTag,
        publicationDateStart = date,
        nameProgram = if (audioName == null) "" else programId,
        listItem = items
    )
}
