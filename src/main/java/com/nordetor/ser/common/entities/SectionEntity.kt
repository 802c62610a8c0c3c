package com.nordetor.ser.common.entities

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One section of the programs screen: its id, name, texts, order and how it is drawn (viewType),
 * the interest it belongs to and its cards. A section of viewType "advertisment" carries an ad
 * slot (adType, android, size) instead of content.
 */
@Parcelize
data class SectionEntity(
    val idSection: String = "",
    val sectionName: String = "",
    val description: String = "",
    val image: String = "",
    val order: Int = 0,
    val viewType: String = "",
    val interestId: String = "",
    val cards: List<Card> = emptyList(),
    val adType: String = "",
    val android: String = "",
    val size: List<AdvertisementSizeEntity>? = null,
    /** What a tap on the section's "see all" opens (a card type such as PROGRAMA or PODCAST). */
    val type: String = ""
) : Parcelable {
    /** A section as the cover's featured podcasts hand it to the section list: its title and its cards. */
    constructor(title: String, cardList: List<Card>) : this(sectionName = title, cards = cardList)

    /**
     * A section built from a menu entry's fields (the drawer's interests): id, name, description,
     * image and order are kept; link, audio, file, color and the type list have no field here.
     */
    constructor(
        id: String,
        name: String?,
        link: String,
        audio: String,
        order: Int,
        description: String,
        file: List<String>,
        color: String,
        image: String,
        type: List<String>
    ) : this(idSection = id, sectionName = name.orEmpty(), description = description, image = image, order = order)

    /** The carousel's saved scroll position, kept while the screen lives (not parcelled). */
    @IgnoredOnParcel
    var state: Parcelable? = null
}
