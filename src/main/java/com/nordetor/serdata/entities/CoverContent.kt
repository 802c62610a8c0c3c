package com.nordetor.serdata.entities

import com.nordetor.ser.common.entities.CoverAlertBarEntity
import com.nordetor.serdata.entities.specialfeat.SerSpecialFeaturedEntity

/**
 * One entry of the home cover layout: which section (subType, id) goes at this place, its header
 * title, whether it is active, and extra key/value elements (e.g. kickerOverride). A
 * "featured-content" entry carries its special featured, an "alertBar" entry its alert bar.
 */
data class CoverContent(
    val id: String = "",
    val type: String = "",
    val subType: String = "",
    val headerTitle: String? = null,
    val active: Boolean = true,
    val order: Int = 0,
    val elements: List<Element>? = null,
    val additionalProperties: AdditionalProperties? = null,
    val featuredContent: SerSpecialFeaturedEntity? = null,
    val alertBar: CoverAlertBarEntity? = null
) {
    data class Element(val clave: String = "", val valor: String = "")

    data class AdditionalProperties(val format: String? = null)
}
