package com.nordetor.ser.common.entities

import androidx.annotation.Keep

/**
 * One audio category (interest) offered by the search service.
 */
@Keep
data class CategoryEntity(
    val id: String = "",
    val name: String = ""
)
