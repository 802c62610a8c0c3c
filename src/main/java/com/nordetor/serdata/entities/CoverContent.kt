package com.nordetor.serdata.entities

/**
 * One entry of the home cover layout: which section (subType, id) goes at this place, its header
 * title, whether it is active, and extra key/value elements (e.g. kickerOverride).
 */
data class CoverContent(
    val id: String = "",
    val type: String = "",
    val subType: String = "",
    val headerTitle: String? = null,
    val active: Boolean = true,
    val order: Int = 0,
    val elements: List<Element>? = null,
    val additionalProperties: AdditionalProperties? = null
) {
    data class Element(val clave: String = "", val valor: String = "")

    data class AdditionalProperties(val format: String? = null)
}
