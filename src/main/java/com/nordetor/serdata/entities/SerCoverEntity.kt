package com.nordetor.serdata.entities

/**
 * The home cover layout as the API sends it (GET ser/cover): the cover entries, each naming one
 * section of the cover (type/subType/id) with its header, order and extra elements.
 */
data class SerCoverEntity(
    val content: List<CoverContent> = emptyList()
)
